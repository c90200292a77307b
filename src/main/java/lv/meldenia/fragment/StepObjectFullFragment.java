/*
 * Shows one sight's detail screen: an image pager on top whose height is a fixed ratio of the
 * screen width, and a list below it that reserves room for that image plus a measured title.
 * Scrolling the list moves the image for a parallax effect, adds or removes a sticky title on the
 * root view once the offset passes the image height, and reports the image's remaining top to the
 * host activity. The fragment binds to the media playback service in onStart and prepares the
 * sight's audio in the current language once connected. Local broadcasts from the player then
 * update the visible player rows, while row clicks and seek bar drags start, pause or seek
 * playback.
 */
package lv.meldenia.fragment;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;

import lv.meldenia.ExposureActivity;
import lv.meldenia.R;
import lv.meldenia.SliderActivity;
import lv.meldenia.adapter.fragmentstatepageradapter.PagerAdapter;
import lv.meldenia.adapter.recyclerview.ObjectAdapter;
import lv.meldenia.adapter.viewholder.objectviewholder.ObjectInfoViewHolder;
import lv.meldenia.base.BaseFragment;
import lv.meldenia.custom.CirclePageIndicator;
import lv.meldenia.model.Sight;
import lv.meldenia.player.MediaPlaybackService;
import lv.meldenia.singleton.Settings;
import lv.meldenia.util.DeviceUtil;
import lv.meldenia.util.Helper;
import lv.meldenia.util.TextUtil;

/**
 * The fragment itself is the listener for page changes, clicks and seek bar changes, and is handed
 * to the list adapter so rows can report back here.
 */
public class StepObjectFullFragment extends BaseFragment implements ViewPager.OnPageChangeListener,
        View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    private final String TAG = StepObjectFullFragment.class.getSimpleName();
    /**
     * True only between a bindService call that returned true and the matching unbind.
     */
    private boolean bounded = false;
    /**
     * Null until onServiceConnected runs, because binding is asynchronous; the lifecycle callbacks
     * check it before use.
     */
    private MediaPlaybackService mediaPlaybackService;
    private RecyclerView recyclerView;
    private View imageContainer;
    /**
     * Image container height in pixels, computed once per view; it is also the scroll offset at
     * which the sticky title appears.
     */
    private int imageContainerHeight;
    /**
     * The attached Context, so the host activity must implement OnStickyTitleListener or the cast
     * in onAttach throws ClassCastException.
     */
    private OnStickyTitleListener onStickyTitleListener;
    private Sight sight;
    private ViewGroup stickyTitle;
    private CirclePageIndicator circlePageIndicator;
    private View playerContainer;
    private View titleContainer;
    private SeekBar seekBar;
    private TextView playerTime;
    private TextView playerTitle;
    private ImageButton pauseButton;
    /**
     * Last duration reported by an INFO broadcast; it stays zero until the first one arrives, so a
     * seek before then maps every progress to position 0.
     */
    private int duration;

    /**
     * With an empty bundle there is no "id" argument, so getSightId falls back to 0.
     */
    public static StepObjectFullFragment newInstance() {
        return newInstance(new Bundle());
    }

    /**
     * The bundle is expected to carry the sight id under "id"; a null bundle is rejected.
     */
    public static StepObjectFullFragment newInstance(Bundle bundle) {
        if (bundle == null) {
            throw new IllegalArgumentException("Bundle can not be null");
        }

        StepObjectFullFragment stepObjectFullFragment = new StepObjectFullFragment();
        stepObjectFullFragment.setArguments(bundle);

        return stepObjectFullFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        onStickyTitleListener = (OnStickyTitleListener) context;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a service that is already connected is resumed here; the first connection after
        // onStart may arrive after this runs.
        if (mediaPlaybackService != null) {
            mediaPlaybackService.startHandler();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with onResume so the service's handler is not left running while the fragment is
        // stopped.
        if (mediaPlaybackService != null) {
            mediaPlaybackService.stopHandler();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        bindMediaPlaybackService();
    }

    @Override
    public void onDestroyView() {
        // The receiver is registered in onCreateView, so it is unregistered with the view, before
        // the views it updates go away.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mediaPlaybackReceiver);
        unbindMediaPlaybackService();
        super.onDestroyView();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_step_object_full, container, false);

        // The sight is read by the id argument and used without a null check by the title, adapter
        // and service connection code below.
        sight = getDatabase().where(Sight.class).equalTo("id", getSightId()).findFirst();

        ViewPager viewPager = (ViewPager) view.findViewById(R.id.view_pager);
        viewPager.addOnPageChangeListener(this);
        viewPager.setAdapter(new PagerAdapter(getChildFragmentManager(), sight));

        circlePageIndicator = (CirclePageIndicator) view.findViewById(R.id.circle_page_indicator);
        circlePageIndicator.setViewPager(viewPager);

        // Height is screen width times a ratio parsed from a string resource; for example a width
        // of 1080 with a ratio of 0.75 gives 810 pixels.
        imageContainerHeight = (int) (DeviceUtil.getScreenWidth(getActivity()) * Float.parseFloat(getString(R.string.fr_step_object_full_image_ration)));

        imageContainer = view.findViewById(R.id.fl_image_container);
        imageContainer.getLayoutParams().height = imageContainerHeight;

        int width = DeviceUtil.getScreenWidth(getActivity());

        // Inflated with the container only for layout params and not attached; handleStickyTitle
        // adds it to the root when needed.
        stickyTitle = (ViewGroup) inflater.inflate(R.layout.custom_title, container, false);
        stickyTitle.setOnClickListener(this);

        TextView titleSticky = (TextView) stickyTitle.findViewById(R.id.tv_title);
        TextView subtitleSticky = (TextView) stickyTitle.findViewById(R.id.tv_subtitle);

        String lang = Settings.getInstance().getLanguage();

        String name = sight.getName(lang);
        String authorFull = sight.getFullAuthor(lang);

        titleSticky.setText(name);
        subtitleSticky.setText(authorFull);

        // Hiding an empty subtitle with GONE keeps it out of the height measured below.
        subtitleSticky.setVisibility(TextUtils.isEmpty(subtitleSticky.getText()) ? View.GONE : View.VISIBLE);

        int margin = getResources().getDimensionPixelOffset(R.dimen.fr_step_object_full_text_padding);

        int maxWidth = width * 2 - margin * 2;

        TextUtil.fitText(titleSticky, maxWidth);
        // Measured at exact screen width with an unspecified height so its natural height is known
        // before it is ever attached.
        stickyTitle.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), 0);
        int titleHeight = stickyTitle.getMeasuredHeight();

        // The adapter gets the combined header height, e.g. 810 + 120 = 930 pixels, and this
        // fragment twice as listener.
        ObjectAdapter objectAdapter = new ObjectAdapter(getActivity(), sight, viewPager, imageContainerHeight + titleHeight, this, this);

        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        // With no item animator, row updates from the player are drawn at once without change
        // animations.
        recyclerView.setItemAnimator(null);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setHasFixedSize(true);
        recyclerView.addOnScrollListener(scrollListener);
        recyclerView.setAdapter(objectAdapter);

        IntentFilter intentFilter = new IntentFilter();
        // These action strings must match the cases in mediaPlaybackReceiver exactly, or the
        // broadcasts are never handled.
        intentFilter.addAction("lv.meldenia.player.action.INFO");
        intentFilter.addAction("lv.meldenia.player.action.ERROR");
        intentFilter.addAction("lv.meldenia.player.action.COMPLETION");

        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mediaPlaybackReceiver, intentFilter);

        return view;
    }

    /**
     * Both callbacks read the absolute offset instead of summing dy, so the image position and
     * sticky title cannot drift from the real scroll.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            onScroll(recyclerView.computeVerticalScrollOffset());
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            onScroll(recyclerView.computeVerticalScrollOffset());
        }
    };

    private void onScroll(int y) {
        // Top of the image still on screen; with height 810 and y 300 it is 510, and it turns
        // negative once the image has scrolled away.
        int top = imageContainerHeight - y;

        // parallax: the image moves at half the scroll speed
        imageContainer.setTranslationY((int)(-y*Settings.PARALLAX));

        handleStickyTitle(y);

        onStickyTitleListener.onNewPosition(top);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    @Override
    public void onPageSelected(int position) {
        // Redraws the dots so the current page is shown.
        circlePageIndicator.invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        
    }

    /**
     * Defers adding or removing a view; the child check is repeated at run time because several
     * runnables can be queued before any runs, and adding a view that already has a parent throws.
     */
    private class ViewRunnable implements Runnable {
        private ViewGroup root;
        private View view;
        private boolean add;

        public ViewRunnable(ViewGroup root, View view, boolean add) {
            this.root = root;
            this.view = view;
            this.add = add;
        }

        @Override
        public void run() {
            if (root != null && view != null) {
                if (add && root.indexOfChild(view) == -1) {
                    root.addView(view);
                } else if (!add && root.indexOfChild(view) != -1) {
                    root.removeView(view);
                }
            }
        }
    }

    /**
     * Adds the title once y passes the image height and removes it once y drops below it; with a
     * height of 810, y 811 adds and y 809 removes, and at exactly 810 neither branch runs, so the
     * current state is kept.
     */
    private void handleStickyTitle(int y) {
        ViewGroup root = ((ViewGroup) getView());
        if (root != null) {
            if ((imageContainerHeight < y) && (root.indexOfChild(stickyTitle) == -1)) {
                Runnable runnable = new ViewRunnable(root, stickyTitle, true);
                // The change goes through postRunnable instead of being applied inside the scroll
                // callback.
                postRunnable(runnable);
            } else if ((imageContainerHeight > y) && (root.indexOfChild(stickyTitle) != -1)) {
                Runnable runnable = new ViewRunnable(root, stickyTitle, false);
                postRunnable(runnable);
            }
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags seek, so progress set programmatically by row updates does not call back
        // into the service.
        if (fromUser) {
            // Milliseconds per seek step; with a duration of 200000 and max 100, progress 25 seeks
            // to 50000.
            double onePercent = (double) duration / (double) seekBar.getMax();
            mediaPlaybackService.seek((int) (progress * onePercent));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onClick(View v) {
        // These ids belong to views inside the adapter's rows, which use this fragment as their
        // click listener.
        switch (v.getId()) {
            case R.id.image_view:
                Intent intent = new Intent(getContext(), SliderActivity.class);
                intent.putExtra("id", sight.getId());
                startActivity(intent);
                break;
            case R.id.rl_player_container:
                startPlaying();
                break;
            case R.id.ib_pause:
                stopPlaying();
                break;
            case R.id.btn_interact:
                openExposure();
                break;
        }
    }

    private void openExposure() {
        Intent intent = new Intent(getActivity(), ExposureActivity.class);
        intent.putExtra("id", sight.getId());
        // Tells the exposure screen it was opened from this sight screen.
        intent.putExtra("fromObject", true);
        startActivity(intent);
    }

    private void startPlaying() {
        mediaPlaybackService.start();
        // Only rows currently on screen are switched to the playing state.
        updatePlayer(true);
    }

    private void stopPlaying() {
        mediaPlaybackService.pause();
        updatePlayer(false);
    }

    /**
     * Walks the visible adapter positions and updates each bound ObjectInfoViewHolder; other row
     * types are skipped.
     */
    private void updatePlayer(boolean isPlaying) {
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int firstIndex = linearLayoutManager.findFirstVisibleItemPosition();
        int lastIndex = linearLayoutManager.findLastVisibleItemPosition();

        // Both ends are NO_POSITION when the list has no visible items, so nothing is updated.
        if (firstIndex != RecyclerView.NO_POSITION && lastIndex != RecyclerView.NO_POSITION) {
            for (int i = firstIndex; i <= lastIndex; i++) {
                RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(i);
                if (viewHolder != null) {
                    if (viewHolder instanceof ObjectInfoViewHolder) {
                        ((ObjectInfoViewHolder) viewHolder).update(isPlaying);
                    }
                }
            }
        }
    }

    /**
     * Implemented by the host activity, which receives the image's visible top on every scroll.
     */
    public interface OnStickyTitleListener {
         void onNewPosition(int y);
    }

    private long getSightId() {
        // Returns 0 when the argument is missing.
        return getArguments().getLong("id", 0L);
    }

    private void bindMediaPlaybackService() {
        Intent intent = new Intent(getActivity(), MediaPlaybackService.class);

        // BIND_AUTO_CREATE creates the service if it is not running; the result records whether
        // the bind was accepted, for unbindMediaPlaybackService.
        bounded = getActivity().bindService(intent, mediaPlaybackConnection, Context.BIND_AUTO_CREATE);
    }

    private void unbindMediaPlaybackService() {
        // The flag, set when the binding is made and kept until it is released, stops unbindService
        // from being called for a connection that is not bound, which would throw
        // IllegalArgumentException.
        if (bounded) {
            getActivity().unbindService(mediaPlaybackConnection);
            bounded = false;
        }
    }

    private ServiceConnection mediaPlaybackConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            // The binder is expected to be the service's own MediaPlaybackBinder, which gives
            // direct access to the service object.
            MediaPlaybackService.MediaPlaybackBinder mediaPlaybackBinder = (MediaPlaybackService.MediaPlaybackBinder) service;
            mediaPlaybackService = mediaPlaybackBinder.getService();

            String url = sight.getAudio(Settings.getInstance().getLanguage());

            // When the sight has no audio in this language, nothing is prepared.
            if (!TextUtils.isEmpty(url)) {
                // The URL is mapped by Helper to a local file, which is passed to the service as a
                // file URI.
                File file = Helper.getAudioFile(url);
                mediaPlaybackService.prepare(Uri.fromFile(file));
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            // When the connection is lost, the service held from the last connection is asked to
            // stop itself.
            mediaPlaybackService.stopSelf();
        }
    };

    private BroadcastReceiver mediaPlaybackReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "lv.meldenia.player.action.INFO":
                    // Kept in the field so onProgressChanged can turn seek bar progress into a
                    // position.
                    duration = intent.getExtras().getInt("duration");
                    int time = intent.getExtras().getInt("currentPosition");

                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

                    int firstIndex = linearLayoutManager.findFirstVisibleItemPosition();
                    int lastIndex = linearLayoutManager.findLastVisibleItemPosition();

                    if (firstIndex != RecyclerView.NO_POSITION && lastIndex != RecyclerView.NO_POSITION) {
                        for (int i = firstIndex; i <= lastIndex; i++) {
                            RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(i);
                            if (viewHolder != null) {
                                if (viewHolder instanceof ObjectInfoViewHolder) {
                                    ((ObjectInfoViewHolder) viewHolder).update(duration, time);
                                }
                            }
                        }
                    }
                    break;
                case "lv.meldenia.player.action.ERROR":
                    // On error the visible rows return to the not-playing state and a message is
                    // shown.
                    updatePlayer(false);
                    Toast.makeText(getActivity(), R.string.msg_error_failed_playback, Toast.LENGTH_LONG).show();
                    break;
                case "lv.meldenia.player.action.COMPLETION":
                    // On completion the visible rows return to the not-playing state.
                    updatePlayer(false);
                    break;
            }
        }
    };
}
