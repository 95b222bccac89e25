package com.taltalio.commonsdk.util;

import java.text.DecimalFormat;

/**
 * 格式化工具
 */
public class FormatUtils {

    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    /**
     * A size in bytes as text with up to two decimals, e.g. 1536 gives "1.5KB".
     */
    public static String formatSize(double size) {
        int unit = 0;
        while (size >= 1024 && unit < UNITS.length - 1) {
            size /= 1024;
            unit++;
        }
        return new DecimalFormat("0.##").format(size) + UNITS[unit];
    }
}
