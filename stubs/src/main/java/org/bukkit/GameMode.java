// Stand-in for the Bukkit API's game modes, those this code uses.
package org.bukkit;

public enum GameMode { SURVIVAL, CREATIVE, SPECTATOR }
