// Stand-in for the Bukkit API (stubs/): repeating tasks run on the server's ticks, 20 a second; the
// console line "wait" makes the ticks pass.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {

	private final List<long[]> horarios = new ArrayList<>();
	private final List<Runnable> tarefas = new ArrayList<>();
	private long tick;

	public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable tarefa, long atraso, long periodo) {
		horarios.add(new long[] {tick + Math.max(1, atraso), periodo});
		tarefas.add(tarefa);
		return tarefas.size();
	}

	/** A cancelled task is never due again. */
	public void cancelTask(int id) {
		// An unknown id throws here; Bukkit's cancelTask ignores it.
		horarios.get(id - 1)[0] = -1;
	}

	public void avancar(long ticks) {
		for (long fim = tick + ticks; tick < fim;) {
			tick++;
			for (int i = 0; i < tarefas.size(); i++) {
				long[] h = horarios.get(i);
				if (h[0] != tick) continue;
				h[0] += h[1];
				try {
					tarefas.get(i).run();
				} catch (Throwable t) {
					t.printStackTrace();
				}
			}
		}
	}
}
