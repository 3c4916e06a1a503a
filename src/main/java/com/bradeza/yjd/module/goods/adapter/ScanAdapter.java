/*
 * Shows each goods media item as either a PDF document or a zoomable image inside a banner. One
 * layout holds both a PhotoView and a PDFView, and bindData decides by URL which of them is
 * filled. URLs containing a fixed host substring go to the PDF viewer and show a download button.
 * All other URLs load as an image and hide that button.
 */
package com.bradeza.yjd.module.goods.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.github.barteksc.pdfviewer.PDFView;
import com.bradeza.yjd.R;
import com.bradeza.yjd.bean.common.GoodsMedia;
import com.bradeza.yjd.dao.ImgDown;
import com.bradeza.yjd.tools.ViewUtil;
import com.luck.picture.lib.photoview.PhotoView;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class ScanAdapter extends BannerAdapter<GoodsMedia, RecyclerView.ViewHolder> {
    private Context context;
    private Banner banner;

    public ScanAdapter(Context mContext, List<GoodsMedia> datas) {
        super(datas);
        context = mContext;
    }


    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Every item uses this single layout and viewType is ignored, so the choice between PDF
        // and image happens only in bindData.
        View view = LayoutInflater.from(context).inflate(R.layout.item_banner_scan_img, parent, false);
        return new ImgViewHolder(view);
    }

    @Override
    public void onBindView(RecyclerView.ViewHolder holder, GoodsMedia data, int position, int size) {
        ImgViewHolder imgViewHolder = (ImgViewHolder) holder;
        imgViewHolder.bindData(data);

    }

    class ImgViewHolder extends RecyclerView.ViewHolder {
        private PhotoView photoView;
        private PDFView pdfView;
        private TextView tvDownload;

        public ImgViewHolder(@NonNull View itemView) {
            super(itemView);
            photoView = itemView.findViewById(R.id.photo_view);
            pdfView = itemView.findViewById(R.id.v_pdf);
            tvDownload = itemView.findViewById(R.id.tv_download);
        }

        public void bindData(GoodsMedia data) {
            String url = data.getUrl();
            // The check is a plain substring match, so the host text anywhere in the URL selects
            // the PDF path.
            if (url.contains("51dzfp.cn")) {
                ViewUtil.setPDFView(context, pdfView, url);
                tvDownload.setVisibility(View.VISIBLE);
                // A new listener replaces the old one on each PDF bind, so the button always
                // downloads the URL of the item now shown.
                tvDownload.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ViewUtil.downloadPDF(tvDownload.getContext(), url);
                    }
                });
            } else {
                // A recycled holder may have shown a PDF: its download button goes with it.
                tvDownload.setVisibility(View.GONE);
                ImgDown.loadGoods(photoView, url);
            }
        }
    }


}
