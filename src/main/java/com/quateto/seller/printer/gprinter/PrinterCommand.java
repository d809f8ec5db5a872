/*
 * Names the two command sets a printer connection can report.
 */
package com.quateto.seller.printer.gprinter;

public enum PrinterCommand {
    ESC, TSC
}
