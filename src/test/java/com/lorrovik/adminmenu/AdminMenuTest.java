package com.lorrovik.adminmenu;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import org.junit.jupiter.api.Test;

/** Starts the plug-in through the stand-in server, from its plugin.yml, and types lines into it. */
class AdminMenuTest {

    /**
     * Only admin is an op, and players fill head slots in join order, so admin sits in slot 0, bob
     * in slot 1 and carol in slot 2 of each player menu.
     */
    private static final String THREE = "join admin op\njoin bob\njoin carol";

    private static String run(String... lines) throws Exception {
        // Uses the test's own JVM and class path, with target as the working folder; stderr is
        // merged, so a stack trace lands in the returned text.
        Process server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
                System.getProperty("java.class.path"), "standin.StandInServer", "classes")
                .directory(new File("target")).redirectErrorStream(true).start();
        server.getOutputStream().write(String.join("\n", lines).getBytes(UTF_8));
        // Closing the input ends the script; readAllBytes then blocks until the server closes its
        // output.
        server.getOutputStream().close();
        return new String(server.getInputStream().readAllBytes(), UTF_8);
    }

    /** The admin opens the main menu, clicks a button there, then a slot of the menu it opens. */
    private static String pick(int button, int slot) {
        // For example, pick(12, 1) opens the main menu, clicks slot 12 (the kick menu) and then
        // clicks slot 1, which holds bob's head after THREE.
        return "admin /adminmenu\nadmin click " + button + "\nadmin click " + slot;
    }

    private static void assertInOrder(String out, String... parts) {
        int at = 0;
        for (String part : parts) {
            // Each search starts at the index where the previous part began, so the parts must
            // appear in the given order, though not next to each other.
            at = out.indexOf(part, at);
            assertTrue(at >= 0, "no " + part + " in order in:\n" + out);
        }
    }

    @Test
    void adminMenuOpensOnlyForHoldersOfThePermission() throws Exception {
        // The console is not a Player and bob is not an op, so each of them gets a refusal instead
        // of a menu.
        String out = run("join admin op", "join bob", "admin /adminmenu", "bob /adminmenu", "console adminmenu");
        assertInOrder(out, "admin opens §4Admin Menu", "  and 28 filler panes", "[bob] §cYou do not have permission",
                "[CONSOLE] §cOnly players");
        assertFalse(out.contains("bob opens"));
    }

    @Test
    void eachButtonOpensItsMenuWhoseBackArrowReturnsAndNoClickTakesAnItem() throws Exception {
        // Slot 0 is a filler pane; each button is followed by its menu's back arrow.
        String out = run("join admin op", "admin /adminmenu", ("0 10 31 12 26 14 26 16 26 19 26 21 26 23 26 25 31")
                .replaceAll("(\\d+) ?", "admin click $1\n"));
        String main = "admin opens §4Admin Menu";
        String sub = "admin opens §8» ";
        assertInOrder(out, main, sub + "§4Ban Players", main, sub + "§eKick Players", main, sub + "§bServer Management",
                main, sub + "§bGamemode Manager", main, sub + "§eTime Control", main, sub + "§bWeather Control",
                main, sub + "§aChat Control", main, sub + "§5Teleport Menu", main);
        // The expected 17 opens are the first main menu, eight sub-menus and eight returns; the
        // click on filler slot 0 opens nothing.
        assertEquals(17, out.split("admin opens ", -1).length - 1);
        // Checked over the whole output, so it covers the filler click as well as every button and
        // back arrow.
        assertFalse(out.contains(" takes "));
    }

    @Test
    void headsStopBeforeTheBackArrow() throws Exception {
        // Forty more players, p0 to p39, join after admin, so pN holds head slot N+1.
        String joins = IntStream.range(0, 40).mapToObj(i -> "join p" + i).collect(Collectors.joining("\n"));
        // pick(12, 26) opens the kick menu and leaves it by its arrow; slot 10 then opens the ban
        // menu, 31 returns, and 25 opens the teleport menu.
        String out = run("join admin op", joins, pick(12, 26), "admin click 10", "admin click 31", "admin click 25");
        // The kick menu's slot 25 holds p24 just before its arrow at 26; the 36-slot menus end
        // with p29 in slot 30 before the arrow at 31, and the players after that are left out.
        assertInOrder(out, "  25 PLAYER_HEAD §ep24\n  26 ARROW", "  30 PLAYER_HEAD §cp29\n  31 ARROW",
                "  30 PLAYER_HEAD §5p29\n  31 ARROW");
    }

    @Test
    void gamemodeMenuSetsEachMode() throws Exception {
        // Gamemode menu slots 11, 15 and 13 give creative, spectator and survival, and each status
        // line confirms the mode.
        String out = run("join admin op", pick(16, 11), "status", pick(16, 15), "status", pick(16, 13), "status");
        assertInOrder(out, "[admin] §aYour gamemode has been changed to §eCreative§a!", "admin: CREATIVE",
                "§eSpectator§a!", "admin: SPECTATOR", "§eSurvival§a!", "admin: SURVIVAL");
    }

    @Test
    void timeMenuSetsDayNightAndNoon() throws Exception {
        // Time menu slots 11, 13 and 15 set ticks 1000, 13000 and 6000.
        String out = run("join admin op", pick(19, 11), "status", pick(19, 13), "status", pick(19, 15), "status");
        assertInOrder(out, "[admin] §eTime set to day!", "time 1000,", "§9Time set to night!", "time 13000,",
                "§cTime set to noon!", "time 6000,");
    }

    @Test
    void weatherMenuSetsStormRainAndClear() throws Exception {
        // Weather menu slot 15 sets storm with thunder, slot 13 rain without thunder, and slot 11
        // clears both.
        String out = run("join admin op", pick(21, 15), "status", pick(21, 13), "status", pick(21, 11), "status");
        assertInOrder(out, "[admin] §cWeather set to storm!", "storm true, thunder true", "§9Weather set to rain!",
                "storm true, thunder false", "§eWeather set to clear!", "storm false, thunder false");
    }

    @Test
    void chatMenuTurnsChatOffAndOnAndClearsIt() throws Exception {
        // Slot 13 turns chat off and slot 11 turns it back on, while slot 15 clears it. While chat
        // is off, bob's line is held back but admin's line still reaches bob.
        String out = run("join admin op", "join bob", pick(23, 13), "bob chat psst", "admin chat hello", pick(23, 11),
                "bob chat hi", pick(23, 15));
        assertInOrder(out, "[bob] §cChat has been disabled.", "[bob] §cChat is currently disabled!", "[bob] <admin> hello",
                "[bob] §aChat has been enabled.", "[admin] <bob> hi", "[bob] §aThe chat was cleared by §eadmin§a.");
        assertFalse(out.contains("psst"));
        // Clearing sends bob 100 empty messages, each printed as "[bob] " followed by a line
        // break.
        assertEquals(100, out.split("\\[bob\\] \n", -1).length - 1);
    }

    @Test
    void kickMenuKicksThePlayer() throws Exception {
        String out = run(THREE, pick(12, 1));
        assertInOrder(out, "bob is kicked: Kicked by an administrator", "[admin] §aYou kicked §ebob§a from the server.");
    }

    @Test
    void banMenuBansThePlayer() throws Exception {
        // The status line must list bob as banned, and his joining again must be refused.
        String out = run(THREE, pick(10, 1), "status", "join bob");
        assertInOrder(out, "bob is kicked: You have been banned!", "[admin] §aYou banned §ebob§a", "banned: [bob]",
                "bob is refused: Banned by an administrator");
    }

    @Test
    void teleportMenuMovesTheAdminToThePlayer() throws Exception {
        // Carol, in slot 2, first moves, so the admin's position after the teleport shows whether
        // he landed on her.
        String out = run(THREE, "carol move 10 70 -5", pick(25, 2), "status");
        assertInOrder(out, "[admin] §aYou teleported to §ecarol§a.", "admin: SURVIVAL at 10.0 70.0 -5.0");
    }

    @Test
    void restartWarnsThenHasTheConsoleRestartTenSecondsLater() throws Exception {
        // Ticks pass 200 in all, which is ten seconds at 20 ticks a second; the restart is looked
        // for after the status printed at tick 199.
        String out = run(THREE, pick(14, 12), "tick 199", "status", "tick 1");
        assertInOrder(out, "[bob] §cServer Restarting in 10 seconds!", "world:", "console runs: restart");
    }

    @Test
    void reloadWarnsAndHasTheConsoleReloadAtOnce() throws Exception {
        String out = run(THREE, pick(14, 14));
        // The reload warning reaches every player before the console runs reload, and the admin's
        // menu is closed afterwards.
        assertInOrder(out, "[carol] §6Server Reloading...", "console runs: reload", "server runs reload", "admin closes");
    }
}
