/*
 * Downloads a PDF from a URL on a background thread, then on the main thread streams it into the
 * activity's iv_pdf DGJPdfView, passing the viewer's load, error and page-change callbacks on to
 * an OnParseDocListener. The activity is held weakly, and each main-thread step first checks that
 * it still exists and is not finishing. As the viewer renders page parts, their bitmaps are
 * collected. A copy of the first one is stored in a shared map under the document URL if that URL
 * has no entry yet. A download failure is kept in a field and reported from onPostExecute.
 */
package com.taltalio.module_picture.async;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import androidx.appcompat.app.AppCompatActivity;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.model.PagePart;
import com.github.barteksc.pdfviewer.util.FitPolicy;
import com.taltalio.commonsdk.cusView.DGJPdfView;
import com.taltalio.module_picture.R;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ParseDocTask extends AsyncTask<Void, Void, InputStream> implements OnLoadCompleteListener, OnErrorListener, OnPageChangeListener {
    private static final String TAG = "ParseDocTask";

    /**
     * Each main-thread callback re-reads this reference and stops if the activity is gone or
     * finishing.
     */
    private final WeakReference<AppCompatActivity> activityReference;
    private final OnParseDocListener onParseDocListener;
    /**
     * Shared cache keyed by document URL; when null, rendered parts are still collected but
     * nothing is cached.
     */
    private final Map<String, Bitmap> maps;

    private final String url;
    /**
     * Rendered part bitmaps in arrival order; it is cleared before each load so index 0 is the
     * first part of this document.
     */
    private final List<Bitmap> bitmaps = new ArrayList<>();
    /**
     * Set only when openStream fails, so onPostExecute can report why the stream is null.
     */
    private IOException loadError;

    public ParseDocTask(AppCompatActivity activity, String url, Map<String, Bitmap> maps, OnParseDocListener onParseDocListener) {
        this.activityReference = new WeakReference<>(activity);
        this.url = url;
        this.maps = maps;
        this.onParseDocListener = onParseDocListener;
    }

    @Override
    protected void onPreExecute() {
        AppCompatActivity activity = activityReference.get();
        // If the activity is gone, onStartLoad is skipped, but the download in doInBackground
        // still runs.
        if (null == activity || activity.isFinishing()) {
            return;
        }

        if (null != onParseDocListener) {
            onParseDocListener.onStartLoad();
        }
    }

    @Override
    protected InputStream doInBackground(Void... voids) {
        try {
            // On an IOException this returns null and onPostExecute passes the stored error to
            // the listener's onError.
            return new URL(url).openStream();
        } catch (IOException e) {
            e.printStackTrace();
            loadError = e;
        }
        return null;
    }

    @Override
    protected void onCancelled(InputStream inputStream) {
        // onPostExecute is not called after cancellation, so a stream opened in the background is
        // closed here.
        if (null != inputStream) {
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onPostExecute(InputStream inputStream) {
        AppCompatActivity activity = activityReference.get();
        // No view will consume the stream, so it is closed before returning.
        if (null == activity || activity.isFinishing()) {
            if (null != inputStream) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return;
        }

        if (null == inputStream) {
            if (null != loadError) {
                // Routed through this task's own onError, so download failures reach the listener
                // the same way as viewer errors.
                onError(loadError);
            }
            return;
        }

        bitmaps.clear();
        DGJPdfView ivPdf = activityReference.get().findViewById(R.id.iv_pdf);
        ivPdf.setOnPagePartListener(new DGJPdfView.OnPagePartListener() {
            @Override
            public void onPagePart(PagePart pagePart) {
                bitmaps.add(pagePart.getRenderedBitmap());
                if (null == maps) {
                    return;
                }

                // Cache a copy of the first rendered page for this document
                if (!maps.containsKey(url)) {
                    // copy() makes a separate mutable ARGB_8888 bitmap, so the cached image does
                    // not share the bitmap the viewer rendered.
                    Bitmap bitmap = bitmaps.get(0).copy(Bitmap.Config.ARGB_8888, true);
                    maps.put(url, bitmap);
                }
            }
        });

        // This task receives the load, error and page-change callbacks; FitPolicy.WIDTH scales
        // pages to the view's width.
        ivPdf.fromStream(inputStream)
                .onLoad(this)
                .onError(this)
                .onPageChange(this)
                .pageFitPolicy(FitPolicy.WIDTH)
                .load();
    }

    @Override
    public void loadComplete(int nbPages) {
        if (null != onParseDocListener) {
            onParseDocListener.onLoadComplete(nbPages);
        }
    }

    @Override
    public void onError(Throwable t) {
        if (null != onParseDocListener) {
            onParseDocListener.onError(t);
        }
    }

    @Override
    public void onPageChanged(int page, int pageCount) {
        if (null != onParseDocListener) {
            onParseDocListener.onPageChange(page, pageCount);
        }
    }

    /**
     * onStartLoad fires from onPreExecute; the other three are forwarded from the PDF viewer or
     * from a failed download.
     */
    public interface OnParseDocListener {
        void onStartLoad();

        void onPageChange(int currentPage, int pageCount);

        void onError(Throwable t);

        void onLoadComplete(int nbPages);
    }
}
