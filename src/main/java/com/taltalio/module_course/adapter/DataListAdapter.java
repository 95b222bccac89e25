/*
 * Binds resource rows with name, view count and one of four type tips, chosen by looking up the
 * resource's format in four extension lists.
 */
package com.taltalio.module_course.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.entity.ETResources;
import com.taltalio.module_course.R;

public class DataListAdapter extends BaseQuickAdapter<ETResources, BaseViewHolder> {

    public DataListAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Each list is one string of dot-prefixed extensions, and a format matches when it occurs
     * inside that string, so ".doc", ".docx" and "docx" all match the document list.
     */
    private String wendang = ".doc.docx.xls.xlsx.ppt.pptx.pdf.txt";
    private String video = ".mp4.avi.mpeg.rm.rmvb.mov.wmv.swf.flv.f4v.mkv";
    private String radio = ".mp3.ogg.wav.wmv";
    private String imgType = ".jpg.jpeg.png.bmp.gif";


    @Override
    protected void convert(BaseViewHolder holder, ETResources etResources) {
        holder.setText(R.id.data_title, etResources.resourceName);
        holder.setText(R.id.person_count, etResources.lookNum+"人浏览");
        // The first match wins, in the order document, video, audio, image. All tips are hidden
        // first, then only the matching tip is set visible.
        holder.setGone(R.id.tip1, true);
        holder.setGone(R.id.tip2, true);
        holder.setGone(R.id.tip3, true);
        holder.setGone(R.id.tip4, true);
        // ".wmv" appears in both the video and audio lists and gets the video tip because video is
        // checked earlier. A format found in no list leaves all four tips hidden.
        if(wendang.contains(etResources.resourceFormat)){
            holder.setVisible(R.id.tip2, true);
        }else if(video.contains(etResources.resourceFormat)){
            holder.setVisible(R.id.tip4, true);
        }else if(radio.contains(etResources.resourceFormat)){
            holder.setVisible(R.id.tip1, true);
        }else if(imgType.contains(etResources.resourceFormat)){
            holder.setVisible(R.id.tip3, true);
        }
    }
}
