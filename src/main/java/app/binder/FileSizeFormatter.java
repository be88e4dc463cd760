/*
 * Turns a non-negative byte count into a readable size. Below 1024 the result is a single value in
 * bytes; otherwise it is a breakdown by whole units from TB down, so 1536 gives "1 KB 512 B".
 */
package app.binder;

import kotlin.text.StringsKt;

import java.text.DecimalFormat;

public abstract class FileSizeFormatter {

    public static String formatFileSize(long bytes) {
       if(bytes < 0) throw new IllegalArgumentException("Bytes cannot be negative");

        String[] units = {"B", "KB", "MB", "GB", "TB"};
        DecimalFormat df = new DecimalFormat("#.##");

        double size = Double.valueOf(bytes);
        double tempMap = Double.valueOf(bytes);
        int unitIndex = 0;

        // Only an index of zero matters afterwards: it means bytes is under 1024, so 500 gives
        // "500 B" and 0 gives "0 B".
        while (tempMap >= 1024 && unitIndex < units.length - 1) {
            tempMap /= 1024;
            unitIndex++;
        }

        if (unitIndex == 0) {
            return df.format(tempMap) + " " + units[unitIndex];
        }

        StringBuilder fileSizeFormat = new StringBuilder();

        unitIndex = units.length - 1;
        while(-1 < unitIndex) {
            double unitSize = Math.pow(1024, Double.valueOf(unitIndex));
            // Each unit takes the whole count that fits, and the remainder passes down; units that
            // come to zero are skipped, so 1048576 gives "1 MB".
            double unitValue = Math.floor(size / unitSize);
            if(unitValue > 0) {
                fileSizeFormat.append(df.format(unitValue));
                fileSizeFormat.append(" ");
                fileSizeFormat.append(units[unitIndex]);
                fileSizeFormat.append(" ");
                size -= unitValue * unitSize;
            }
            unitIndex--;
        }

        return StringsKt.trim(fileSizeFormat).toString();
    }
}
