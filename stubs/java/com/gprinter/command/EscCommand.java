// Stand-in for the Gprinter command SDK (not on Maven Central): builds real ESC/POS bytes for a receipt.
package com.gprinter.command;

import java.nio.charset.Charset;
import java.util.Vector;

public class EscCommand {
	public enum JUSTIFICATION {
		LEFT(0), CENTER(1);

		private final int value;

		JUSTIFICATION(int value) {
			this.value = value;
		}
	}

	public enum FONT {
		FONTA(0);

		private final int value;

		FONT(int value) {
			this.value = value;
		}
	}

	public enum ENABLE {
		OFF, ON
	}

	public enum UNDERLINE_MODE {
		OFF(0), UNDERLINE_1DOT(1);

		private final int value;

		UNDERLINE_MODE(int value) {
			this.value = value;
		}
	}

	private final Vector<Byte> command = new Vector<Byte>();

	private void add(int... bytes) {
		for (int b : bytes) {
			command.add((byte) b);
		}
	}

	/** ESC @ */
	public void addInitializePrinter() {
		add(0x1B, 0x40);
	}

	/** ESC d n: print, then feed n lines */
	public void addPrintAndFeedLines(byte n) {
		add(0x1B, 0x64, n);
	}

	/** ESC a n */
	public void addSelectJustification(JUSTIFICATION justification) {
		add(0x1B, 0x61, justification.value);
	}

	/** ESC ! n: font in bit 0, emphasized bit 3, double height bit 4, double width bit 5, underline bit 7 */
	public void addSelectPrintModes(FONT font, ENABLE emphasized, ENABLE doubleHeight, ENABLE doubleWidth, ENABLE underline) {
		int n = font.value;
		if (emphasized == ENABLE.ON) n |= 0x08;
		if (doubleHeight == ENABLE.ON) n |= 0x10;
		if (doubleWidth == ENABLE.ON) n |= 0x20;
		if (underline == ENABLE.ON) n |= 0x80;
		add(0x1B, 0x21, n);
	}

	/** FS W n: quadruple size for Chinese characters */
	public void addSetQuadrupleModeForKanji(ENABLE enable) {
		add(0x1C, 0x57, enable == ENABLE.ON ? 1 : 0);
	}

	/** the text in GBK */
	public void addText(String text) {
		for (byte b : text.getBytes(Charset.forName("GBK"))) {
			command.add(b);
		}
	}

	/** LF */
	public void addPrintAndLineFeed() {
		add(0x0A);
	}

	/** ESC - n */
	public void addTurnUnderlineModeOnOrOff(UNDERLINE_MODE mode) {
		add(0x1B, 0x2D, mode.value);
	}

	/** HT */
	public void addHorTab() {
		add(0x09);
	}

	/** ESC p m t1 t2: a cash-drawer pulse on pin m, t1 x 2 ms on, t2 x 2 ms off */
	public void addGeneratePlus(LabelCommand.FOOT foot, byte t1, byte t2) {
		add(0x1B, 0x70, foot.getValue(), t1, t2);
	}

	/** DLE EOT 2: the same status query GPrinterUtil sends as its own probe */
	public void addQueryPrinterStatus() {
		add(0x10, 0x04, 0x02);
	}

	public Vector<Byte> getCommand() {
		return command;
	}
}
