// Stand-in for the Gprinter command SDK (not on Maven Central): only the cash-drawer pin choice EscCommand.addGeneratePlus takes.
package com.gprinter.command;

public class LabelCommand {
	/** The drawer-kick connector pin: F5 = pin 5 (m = 1 in ESC p m t1 t2). */
	public enum FOOT {
		F5(1);

		private final int value;

		FOOT(int value) {
			this.value = value;
		}

		public int getValue() {
			return value;
		}
	}
}
