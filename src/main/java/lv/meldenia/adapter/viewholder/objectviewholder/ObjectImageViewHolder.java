/*
 * Binds one image row of an object list: the caption and annotation in the current language, the
 * row's bottom padding, and the picture, which the image loader fetches asynchronously. The click
 * listener is attached to the image once, at construction, while update runs on every rebind, so
 * all per-item state is reset there.
 */
package lv.meldenia.adapter.viewholder.objectviewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import lv.meldenia.R;
import lv.meldenia.adapter.viewholder.ObjectViewHolder;
import lv.meldenia.model.Image;
import lv.meldenia.singleton.Settings;

public class ObjectImageViewHolder extends ObjectViewHolder {
    private TextView annotation;
    private TextView text;
    private ImageView img;

    public ObjectImageViewHolder(View itemView, View.OnClickListener listener) {
        super(itemView);
        img = (ImageView) itemView.findViewById(R.id.image_view);
        text = (TextView) itemView.findViewById(R.id.tv_img_desc);
        annotation = (TextView) itemView.findViewById(R.id.tv_annotation);
        img.setOnClickListener(listener);
    }

    public void update(Image image, boolean isLastRow) {
        String lang = Settings.getInstance().getLanguage();
        text.setText(image.getText(lang));
        annotation.setText(image.getAnnotation(lang));

        // An empty caption or annotation hides its view, so missing text leaves no blank gap.
        text.setVisibility(TextUtils.isEmpty(text.getText()) ? View.GONE : View.VISIBLE);
        annotation.setVisibility(TextUtils.isEmpty(annotation.getText()) ? View.GONE : View.VISIBLE);

        int paddingBottom = itemView.getResources().getDimensionPixelOffset(R.dimen.fr_step_object_desc_padding);
        int paddingBottomSmall = itemView.getResources().getDimensionPixelOffset(R.dimen.fr_step_object_desc_padding_small);
        // Rows other than the last get the smaller bottom padding.
        itemView.setPadding(itemView.getPaddingLeft(), itemView.getPaddingTop(), itemView.getPaddingRight(), !isLastRow ? paddingBottomSmall : paddingBottom);

        // Stores the image id on the view, so the shared listener can read it from the clicked
        // view.
        img.setTag(image.getId());
        ImageLoader.getInstance().displayImage(image.getImageUrl(Settings.getInstance().useTabletImages()), img);
    }
}
