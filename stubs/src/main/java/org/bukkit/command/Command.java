// Stand-in for the Bukkit API's command: the one a plug-in's plugin.yml names.
package org.bukkit.command;

public class Command {
}
