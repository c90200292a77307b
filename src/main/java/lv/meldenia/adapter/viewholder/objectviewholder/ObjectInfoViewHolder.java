/*
 * Binds the information row of a sight: an optional animated comparison image, the HTML
 * description, an audio strip with play and pause, time and seek bar, and an interact button. The
 * holder keeps the playing flag, duration and position between binds, so update(Sight...)
 * reapplies that player state, while the caller pushes changes through update(boolean) and
 * update(int, int). On tablets the player frame sits beside the description and a posted
 * TextMarginRunnable wraps the text around it; stopRunnable cancels a pending one.
 */
package lv.meldenia.adapter.viewholder.objectviewholder;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.concurrent.TimeUnit;

import lv.meldenia.R;
import lv.meldenia.adapter.viewholder.ObjectViewHolder;
import lv.meldenia.custom.FloatLeadingMarginSpan2;
import lv.meldenia.model.Sight;
import lv.meldenia.singleton.Settings;
import lv.meldenia.util.DeviceUtil;
import lv.meldenia.util.TextUtil;

public class ObjectInfoViewHolder extends ObjectViewHolder {
    private TextView playerTime;
    private TextView playerTitle;
    private TextView description;
    private ImageButton btnPause;
    private SeekBar seekBar;
    private int currentPosition;
    private int duration;
    private boolean playing;
    private Button btnInteract;
    private RelativeLayout playerContainer;
    private LinearLayout playerContainerFrame;
    private ImageView imageView;
    private TextMarginRunnable runnable;

    public ObjectInfoViewHolder(View itemView, SeekBar.OnSeekBarChangeListener onSeekBarChangeListener, View.OnClickListener listener) {
        super(itemView);
        playerContainer = (RelativeLayout) itemView.findViewById(R.id.rl_player_container);
        description = (TextView) itemView.findViewById(R.id.tv_description);
        playerTitle = (TextView) itemView.findViewById(R.id.tv_listen);
        playerTime = (TextView) itemView.findViewById(R.id.tv_time);
        seekBar = (SeekBar) itemView.findViewById(R.id.seek_bar);
        btnPause = (ImageButton) itemView.findViewById(R.id.ib_pause);
        btnInteract = (Button) itemView.findViewById(R.id.btn_interact);
        imageView = (ImageView) itemView.findViewById(R.id.image_view);

        // One listener serves all four clickable views, so it has to tell them apart by the view
        // it receives.
        imageView.setOnClickListener(listener);
        btnInteract.setOnClickListener(listener);
        btnPause.setOnClickListener(listener);
        playerContainer.setOnClickListener(listener);

        seekBar.setOnSeekBarChangeListener(onSeekBarChangeListener);

        // The image height is 0.234 of the screen width, or of half of it on tablets; e.g. a 1600
        // px tablet gives 800 px and a height of 187 px.
        int width = DeviceUtil.getScreenWidth(itemView.getContext());
        if (isTablet()) {
            width = (int) (width / 2f);
        }
        imageView.getLayoutParams().height = (int) (width * 0.234f);
    }

    public void update(Sight sight, String desc, boolean isLastRow) {
        // The animation shows only when comparison is on and every compare image exists for the
        // current image size set.
        if (sight.isComparePhoto() && sight.hasAllCompareImages(Settings.getInstance().useTabletImages())){
            imageView.setVisibility(View.VISIBLE);
            // Clears any bitmap left from an earlier bind of this recycled view before the GIF
            // loads.
            imageView.setImageBitmap(null);
            Glide.with(imageView.getContext())
                    .load(R.drawable.painting_animation)
                    .asGif()
                    .into(imageView);
        } else {
            imageView.setVisibility(View.GONE);
        }

        // A null or empty desc falls back to the sight's own text in the current language; if that
        // is empty too, the text is cleared and the view is hidden below.
        if (TextUtils.isEmpty(desc)) {
            desc = sight.getText(Settings.getInstance().getLanguage());
        }

        if (TextUtils.isEmpty(desc)) {
            description.setText("");
        } else {
            description.setText(TextUtil.trimWhitespaces(Html.fromHtml(desc)));
        }

        description.setVisibility(TextUtils.isEmpty(description.getText()) ? View.GONE : View.VISIBLE);

        int paddingBottom = description.getResources().getDimensionPixelOffset(R.dimen.fr_step_object_desc_padding);
        int paddingBottomSmall = description.getResources().getDimensionPixelOffset(R.dimen.fr_step_object_desc_padding_small);
        // Rows other than the last get the smaller bottom padding.
        description.setPadding(description.getPaddingLeft(), description.getPaddingTop(), description.getPaddingRight(), !isLastRow ? paddingBottomSmall : paddingBottom);

        String audio = sight.getAudio(Settings.getInstance().getLanguage());

        // The player strip shows only when the sight has audio for the current language.
        playerContainer.setVisibility(TextUtils.isEmpty(audio) ? View.GONE : View.VISIBLE);

        btnInteract.setTag(sight.getId());
        btnInteract.setVisibility(sight.isAugmented() ? View.VISIBLE : View.GONE);

        // Phones add a top margin to the description only when the button or the player is
        // visible; tablets always use zero.
        int topMargin = 0;
        if ((btnInteract.getVisibility() != View.GONE || playerContainer.getVisibility() != View.GONE) && !isTablet()) {
            topMargin = itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.fr_step_object_desc_margin_top);
        }
        // Only LinearLayout and FrameLayout parameters are adjusted; any other parent type leaves
        // the margin unchanged.
        if (description.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) description.getLayoutParams();
            lp.topMargin = topMargin;
            description.setLayoutParams(lp);
        } else if (description.getLayoutParams() instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) description.getLayoutParams();
            lp.topMargin = topMargin;
            description.setLayoutParams(lp);
        }

        // Reapplies the stored player state to the recycled views; this must run before
        // update(duration, currentPosition), because update(boolean) resets the seek bar to 0.
        update(playing);

        update(duration, currentPosition);

        if (isTablet()) {
            // Looked up lazily and only on tablets.
            if (playerContainerFrame == null) {
                playerContainerFrame = (LinearLayout) itemView.findViewById(R.id.ll_player_container);
            }

            // Reuses one runnable and removes any still-pending post before posting again, so only
            // the latest bind's post is pending.
            if (runnable == null) {
                runnable = new TextMarginRunnable();
            } else {
                stopRunnable();
            }

            runnable.setView(playerContainerFrame);
            runnable.setTextView(description);

            int padding = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.fr_step_object_full_text_padding);
            // The frame takes half the padded width; e.g. a 1600 px screen with 40 px padding
            // gives (1600 - 80) / 2 = 760 px.
            playerContainerFrame.getLayoutParams().width = (DeviceUtil.getScreenWidth(itemView.getContext()) - padding * 2) / 2;

            // The frame is hidden only when both the player and the image are hidden.
            if (playerContainer.getVisibility() == View.GONE && imageView.getVisibility() == View.GONE) {
                playerContainerFrame.setVisibility(playerContainer.getVisibility());
            } else {
                playerContainerFrame.setVisibility(View.VISIBLE);
            }

            // Posted rather than run now, because the runnable reads the frame's measured width
            // and height.
            playerContainerFrame.post(runnable);
        }
    }

    public void update(Sight sight, boolean isLastRow) {
        update(sight, null, isLastRow);
    }

    /**
     * Switches the strip between idle (title with play icon, strip clickable) and playing (pause
     * button and seek bar, strip disabled); in both states the progress restarts at 0.
     */
    public void update(boolean playing) {
        this.playing = playing;
        playerContainer.setEnabled(!playing);
        btnPause.setEnabled(playing);
        btnPause.setVisibility(playing ? View.VISIBLE : View.GONE);
        playerTitle.setVisibility(playing ? View.GONE : View.VISIBLE);
        playerTitle.setText(playing ? "" : playerTitle.getContext().getString(R.string.fr_fragment_step_object_full_listen));
        playerTitle.setCompoundDrawablesWithIntrinsicBounds(playing ? R.drawable.ic_pause : R.drawable.ic_play, 0, 0, 0);
        seekBar.setVisibility(playing ? View.VISIBLE : View.GONE);
        seekBar.setProgress(0);
    }

    public void update(int duration, int currentPosition) {
        this.duration = duration;
        this.currentPosition = currentPosition;
        // Remaining time; e.g. duration 185000 ms and position 20000 ms leave 165000 ms, giving 2
        // min and 165 - 120 = 45 s.
        long millis = duration - currentPosition;
        int min = (int) TimeUnit.MILLISECONDS.toMinutes(millis);
        int sec = (int) (TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis)));
        String formatedTime = String.format(playerTime.getContext().getString(R.string.fr_fragment_step_object_song_time), min, sec);
        playerTime.setText(formatedTime);

        // Progress is a percentage; the same numbers give 20000 / 185000 ≈ 0.108, so 10. With both
        // values 0 the division gives NaN, which the int cast turns into 0.
        double percent = (double) currentPosition / (double) duration;
        seekBar.setProgress((int) (percent * 100));
    }

    public void stopRunnable() {
        // Only tablets post the runnable, so on phones there is nothing to remove.
        if (isTablet()) {
            playerContainerFrame.removeCallbacks(runnable);
        }
    }

    private boolean isTablet() {
        return itemView.getContext().getResources().getBoolean(R.bool.tablet);
    }

    // Flows the description text around the player container once it has been laid out.
    private class TextMarginRunnable implements Runnable {
        private View view;
        private TextView textView;

        public void setView(View view) {
            this.view = view;
        }

        public void setTextView(TextView textView) {
            this.textView = textView;
        }

        @Override
        public void run() {
            // Does nothing if the views are unset, the frame is not visible or the text is empty.
            if (textView != null && view != null && view.getVisibility() == View.VISIBLE
                    && !TextUtils.isEmpty(textView.getText().toString())) {
                int padding = view.getContext().getResources().getDimensionPixelSize(R.dimen.fr_step_object_full_text_padding);
                FloatLeadingMarginSpan2 leadingMarginSpan2 = new FloatLeadingMarginSpan2();
                // The span reserves the frame's width over the frame's height plus 1.5 padding;
                // e.g. a 300 px frame with 40 px padding gives 360 px.
                leadingMarginSpan2.setText(textView, textView.getText(), view.getWidth(), view.getHeight() + (int) (padding * 1.5));
            }
        }
    }
}
