package com.taltalio.host;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.shockwave.pdfium.util.Size;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Host stand-in (a Robolectric shadow, registered in robolectric.properties) for the native part of
 * com.shockwave.pdfium.PdfiumCore, which has no build for the JVM host; it is not a PDF renderer. It opens the
 * bytes the PDF view streams, refuses what is not a PDF, reads the page tree's page count and page sizes
 * (MediaBox, inherited from the parent nodes) from the file's objects, and draws every page blank (white).
 */
@Implements(className = "com.shockwave.pdfium.PdfiumCore", isInAndroidSdk = false)
public class BlankPdfium {

    private static final Pattern OBJECT = Pattern.compile("(\\d+)\\s+\\d+\\s+obj\\b(.*?)\\bendobj", Pattern.DOTALL);
    private static final Pattern REFERENCE = Pattern.compile("(\\d+)\\s+\\d+\\s+R");
    private static final Pattern MEDIA_BOX = Pattern.compile(
            "/MediaBox\\s*\\[\\s*([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)\\s*\\]");
    private static final Pattern CATALOG = Pattern.compile("/Type\\s*/Catalog\\b");
    private static final Pattern PAGE_TREE = Pattern.compile("/Pages\\s+" + REFERENCE.pattern());
    private static final Pattern PAGES = Pattern.compile("/Type\\s*/Pages\\b");
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page\\b");
    private static final Pattern KIDS = Pattern.compile("/Kids\\s*\\[(.*?)\\]", Pattern.DOTALL);

    /** Page sizes in points (width, height) of each open document, by its pointer. */
    private final Map<Long, List<double[]>> documents = new HashMap<>();
    private long nextPointer = 1;

    @Implementation
    protected synchronized long nativeOpenMemDocument(byte[] data, String password) throws IOException {
        String text = new String(data, StandardCharsets.ISO_8859_1);
        int header = text.indexOf("%PDF-");
        if (header < 0 || header > 1024) {
            throw new IOException("file not in PDF format or corrupted");
        }
        Map<String, String> objects = new HashMap<>();
        Matcher object = OBJECT.matcher(text);
        while (object.find()) {
            objects.put(object.group(1), object.group(2));
        }
        List<double[]> pages = new ArrayList<>();
        for (String node : objects.values()) {
            Matcher tree = PAGE_TREE.matcher(node);
            if (CATALOG.matcher(node).find() && tree.find()) {
                addPages(objects, tree.group(1), new double[]{612, 792}, pages, 0);
            }
        }
        if (pages.isEmpty()) {
            throw new IOException("file not in PDF format or corrupted");
        }
        documents.put(nextPointer, pages);
        return nextPointer++;
    }

    /** Walks the page tree in order; a node's MediaBox passes down to the pages below it. */
    private static void addPages(Map<String, String> objects, String id, double[] size, List<double[]> pages, int depth) {
        String node = objects.get(id);
        if (node == null || depth > 32) {
            return;
        }
        Matcher box = MEDIA_BOX.matcher(node);
        if (box.find()) {
            size = new double[]{Math.abs(Double.parseDouble(box.group(3)) - Double.parseDouble(box.group(1))),
                    Math.abs(Double.parseDouble(box.group(4)) - Double.parseDouble(box.group(2)))};
        }
        Matcher kids = KIDS.matcher(node);
        if (PAGES.matcher(node).find() && kids.find()) {
            Matcher kid = REFERENCE.matcher(kids.group(1));
            while (kid.find()) {
                addPages(objects, kid.group(1), size, pages, depth + 1);
            }
        } else if (PAGE.matcher(node).find()) {
            pages.add(size);
        }
    }

    @Implementation
    protected synchronized void nativeCloseDocument(long documentPointer) {
        documents.remove(documentPointer);
    }

    @Implementation
    protected synchronized int nativeGetPageCount(long documentPointer) {
        return documents.get(documentPointer).size();
    }

    /** The page size in pixels at the given dpi (a point is 1/72 inch). */
    @Implementation
    protected synchronized Size nativeGetPageSizeByIndex(long documentPointer, int index, int dpi) {
        double[] points = documents.get(documentPointer).get(index);
        return new Size((int) (points[0] * dpi / 72), (int) (points[1] * dpi / 72));
    }

    @Implementation
    protected synchronized long nativeLoadPage(long documentPointer, int index) {
        return nextPointer++;
    }

    /** A blank page: the part drawn is white. */
    @Implementation
    protected void nativeRenderPageBitmap(long pagePointer, Bitmap bitmap, int dpi, int startX, int startY,
                                          int drawWidth, int drawHeight, boolean annotations) {
        bitmap.eraseColor(Color.WHITE);
    }

    /** Blank pages hold no links. */
    @Implementation
    protected long[] nativeGetPageLinks(long pagePointer) {
        return new long[0];
    }
}
