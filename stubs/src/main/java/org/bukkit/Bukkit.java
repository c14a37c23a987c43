// Stand-in for Bukkit's static access: it answers for the stand-in server started last.
package org.bukkit;

public final class Bukkit {
	static Server server;

	public static Server getPluginManager() {
		return server;
	}
}
