/*
 * Stand-in for the outside library class com.bcssi.qutf.system.util.ProcessStatus, which no
 * package registry serves. It holds only the members that Application calls and answers them
 * from the machine's running processes, matched by the file name of their executable.
 */
package com.bcssi.qutf.system.util;

import java.io.File;
import java.util.List;

public class ProcessStatus {

	/**
	 * Tells whether a process runs whose executable has one of the given names (case ignored),
	 * and adds the ids of all such processes to pids.
	 */
	public boolean isProcessRunning(String[] names, List<Long> pids) {
		boolean running = false;
		for (ProcessHandle process : ProcessHandle.allProcesses().toArray(ProcessHandle[]::new)) {
			for (String name : names) {
				if (name.equalsIgnoreCase(executableName(process))) {
					pids.add(process.pid());
					running = true;
				}
			}
		}
		return running;
	}

	/**
	 * Counts the running processes whose executable has the given name (case ignored).
	 */
	public int getProcessCount(String name) {
		return (int) ProcessHandle.allProcesses()
				.filter(process -> name.equalsIgnoreCase(executableName(process))).count();
	}

	private static String executableName(ProcessHandle process) {
		return process.info().command().map(command -> new File(command).getName()).orElse("");
	}
}
