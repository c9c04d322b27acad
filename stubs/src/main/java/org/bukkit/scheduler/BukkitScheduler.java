// Stand-in for the Bukkit API's scheduler: tasks that run when their tick comes.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {

    private record Task(long dueTick, Runnable task) {
    }

    private final List<Task> tasks = new ArrayList<>();
    private long currentTick;

    public void runTaskLater(JavaPlugin plugin, Runnable task, long delay) {
        tasks.add(new Task(currentTick + delay, task));
    }

    /** For the stand-in server: lets the given ticks pass, running each task when it is due. */
    public void tick(long ticks) {
        for (long i = 0; i < ticks; i++) {
            currentTick++;
            for (Task due : new ArrayList<>(tasks)) {
                if (due.dueTick <= currentTick) {
                    tasks.remove(due);
                    due.task.run();
                }
            }
        }
    }
}
