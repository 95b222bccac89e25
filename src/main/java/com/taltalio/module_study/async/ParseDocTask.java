/*
 * Downloads a PDF from a URL on a background thread and hands the stream to the DGJPdfView with id
 * iv_pdf in the held activity. Load, error and page-change events are relayed to an
 * OnParseDocListener. The flow runs onPreExecute, which announces the start, then doInBackground,
 * which opens the stream, then onPostExecute, which configures and loads the view. The view's
 * callbacks land on this task. The activity is held weakly, and both main-thread stages stop if it
 * is gone or finishing.
 */
package com.taltalio.module_study.async;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.util.FitPolicy;
import com.taltalio.commonsdk.cusView.DGJPdfView;
import com.taltalio.module_study.R;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ParseDocTask extends AsyncTask<Void, Void, InputStream> implements OnLoadCompleteListener, OnErrorListener, OnPageChangeListener {
    private static final String TAG = "ParseDocTask";

    private final String url;
    /**
     * Caller-supplied cache from url to a bitmap copy. It may be null, in which case nothing is
     * cached.
     */
    private final Map<String, Bitmap> maps;
    private final WeakReference<AppCompatActivity> activityReference;
    private final OnParseDocListener onParseDocListener;
    private final List<Bitmap> bitmaps = new ArrayList<>();
    private boolean enableSwipe = true;
    /**
     * Written by doInBackground when opening the URL fails, and read in onPostExecute to report
     * that failure.
     */
    private IOException loadError;

    public ParseDocTask(AppCompatActivity activity, String url, Map<String, Bitmap> bitmap, OnParseDocListener onParseDocListener) {
        this.activityReference = new WeakReference<>(activity);
        this.url = url;
        this.maps = bitmap;
        this.onParseDocListener = onParseDocListener;
    }


    public boolean isEnableSwipe() {
        return enableSwipe;
    }

    public ParseDocTask setEnableSwipe(boolean enableSwipe) {
        this.enableSwipe = enableSwipe;
        return this;
    }

    @Override
    protected void onPreExecute() {
        AppCompatActivity currentActivity = activityReference.get();
        // Returning here means onStartLoad is not sent when the activity is gone or finishing.
        if (currentActivity == null || currentActivity.isFinishing()) {
            return;
        }
        if (onParseDocListener != null) {
            onParseDocListener.onStartLoad();
        }
    }

    @Override
    protected InputStream doInBackground(Void... voids) {
        try {
            // The opened stream is closed in onCancelled or when the activity is gone; otherwise
            // it is handed to the pdf view.
            return new URL(url).openStream();
        } catch (IOException e) {
            e.printStackTrace();
            loadError = e;
            return null;
        }
    }

    /**
     * AsyncTask calls this instead of onPostExecute after cancellation, so an already opened
     * stream is closed here.
     */
    @Override
    protected void onCancelled(InputStream inputStream) {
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
        AppCompatActivity currentActivity = activityReference.get();
        if (currentActivity == null || currentActivity.isFinishing()) {
            // The view is not loaded in this case, so the stream is closed here to release the
            // connection.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
            return;
        }
        if (inputStream == null) {
            // A null stream means opening failed, and the stored IOException goes through the same
            // onError path that the pdf view uses.
            onError(loadError);
            return;
        }
        // Clears parts from any earlier load, so bitmaps.get(0) refers to this load's first
        // rendered part.
        bitmaps.clear();
        DGJPdfView pdfView = ((DGJPdfView) activityReference.get().findViewById(R.id.iv_pdf));
        pdfView.setOnPagePartListener(renderedBitmap -> {
            Log.d(TAG, "onPagePart: " + renderedBitmap.getRenderedBitmap() + " page = " + renderedBitmap.getPage());
            bitmaps.add(renderedBitmap.getRenderedBitmap());
            // keep a copy of the first rendered part for this url
            if (maps != null && !maps.containsKey(url)) {
                // The containsKey check means only the first part is stored per url, and later
                // loads of the same url leave that entry untouched.
                Bitmap copy = bitmaps.get(0).copy(Bitmap.Config.ARGB_8888, true);
                maps.put(url, copy);
            }
        });
        // This task is registered as the load, error and page-change listener, so those events
        // reach onParseDocListener through the methods below. Pages are fitted to the view's
        // width.
        pdfView.fromStream(inputStream)
                .enableSwipe(isEnableSwipe())
                .onLoad(this)
                .onError(this)
                .onPageChange(this)
                .pageFitPolicy(FitPolicy.WIDTH)
                .load();
    }


    @Override
    public void loadComplete(int nbPages) {
        if (onParseDocListener != null) {
            onParseDocListener.onLoadComplete(nbPages);
        }
    }

    @Override
    public void onError(Throwable t) {
        if (onParseDocListener != null) {
            onParseDocListener.onError(t);
        }
    }

    @Override
    public void onPageChanged(int page, int pageCount) {
        if (onParseDocListener != null) {
            onParseDocListener.onPageChange(page, pageCount);
        }
    }


    /**
     * onStartLoad comes before the download starts. onError receives both download failures and
     * failures reported by the pdf view.
     */
    public interface OnParseDocListener {
        void onStartLoad();

        void onLoadComplete(int nbPages);

        void onError(Throwable t);

        void onPageChange(int page, int pageCount);
    }
}
