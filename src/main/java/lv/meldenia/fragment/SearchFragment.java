/*
 * Lets the user search sights by name or author in the current language, listing only non-deleted
 * sights that appear as object items in a non-deleted, available route. Every text change runs
 * search and then toggleInfoText, which shows a no-results or a no-data message depending on the
 * available routes and the adapter's item count. The keyboard is shown through the host's
 * KeyboardListener after a delay once the view is created. It is hidden on vertical scroll, on the
 * IME search action and when the view is destroyed. Tapping a result opens ObjectActivity with the
 * sight id taken from the view's tag and a fromSearch flag.
 */
package lv.meldenia.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import io.realm.RealmList;
import io.realm.RealmResults;

import lv.meldenia.ObjectActivity;
import lv.meldenia.R;
import lv.meldenia.adapter.recyclerview.SearchAdapter;
import lv.meldenia.base.BaseFragment;
import lv.meldenia.custom.Divider;
import lv.meldenia.interfaces.OnItemClickListener;
import lv.meldenia.model.Item;
import lv.meldenia.model.Route;
import lv.meldenia.model.Sight;
import lv.meldenia.singleton.Settings;
import lv.meldenia.util.TextUtil;

public class SearchFragment extends BaseFragment implements TextWatcher, OnItemClickListener, View.OnClickListener, TextView.OnEditorActionListener {
    private static final String TAG = SearchFragment.class.getSimpleName();
    private SearchAdapter searchAdapter;
    private TextView infoText;
    private EditText searchEditText;
    private KeyboardListener keyboardListener;

    public static SearchFragment newInstance() {
        return newInstance(new Bundle());
    }

    public static SearchFragment newInstance(Bundle bundle) {
        if (bundle == null) {
            throw new IllegalArgumentException("Bundle can not be null");
        }
        SearchFragment searchFragment = new SearchFragment();
        searchFragment.setArguments(bundle);
        return searchFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement KeyboardListener; if it does not, this cast throws
        // ClassCastException when the fragment attaches.
        keyboardListener = (KeyboardListener) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search, container, false);
        searchAdapter = new SearchAdapter(getActivity(), this);

        int height = getResources().getDimensionPixelOffset(R.dimen.item_search_divider_height);
        int color = getResources().getColor(R.color.gray_7);
        int margin = getResources().getDimensionPixelOffset(R.dimen.item_search_padding);
        Divider divider = new Divider(
                height,
                color,
                margin
        );
        // Results use two columns on tablets and one on phones.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), isTablet() ? 2 : 1);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(searchAdapter);
        recyclerView.addItemDecoration(divider);
        recyclerView.addOnScrollListener(scrollListener);

        searchEditText = (EditText) view.findViewById(R.id.et_search);
        searchEditText.addTextChangedListener(this);
        searchEditText.setOnEditorActionListener(this);

        infoText = (TextView) view.findViewById(R.id.tv_info);
        // The field is still empty at this point, so this hides the message whenever available
        // routes exist and shows the no-data text otherwise.
        toggleInfoText();
        view.findViewById(R.id.ib_clear).setOnClickListener(this);
        postRunnable(new Runnable() {
            @Override
            public void run() {
                keyboardListener.showKeyboard(searchEditText, true);
            }
        }, 500);

        // An empty query lists every non-deleted sight that belongs to an available route, so the
        // list is full before the user types anything.
        search("");
        return view;
    }

    /**
     * Scroll listener that hides the keyboard whenever the list is scrolled vertically.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // Only vertical movement hides the keyboard; a purely horizontal scroll reports dy 0
            // and leaves the keyboard as it is.
            if (dy != 0) {
                keyboardListener.hideKeyboard(searchEditText, false);
            }
        }
    };

    @Override
    public void onDestroyView() {
        keyboardListener.hideKeyboard(searchEditText, true);
        super.onDestroyView();
    }

    private boolean isTablet() {
        return getResources().getBoolean(R.bool.tablet);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // search runs before toggleInfoText because toggleInfoText reads the adapter's item count,
        // which search has just replaced.
        search(s.toString());
        toggleInfoText();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void OnItemClick(View v, int position) {
        Intent intent = new Intent(getActivity(), ObjectActivity.class);
        // The tag must hold the sight id as text that Long.parseLong accepts.
        intent.putExtra("id", Long.parseLong(v.getTag().toString()));
        intent.putExtra("fromSearch", true);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_clear:
                // Clearing the text fires onTextChanged, which runs search again with an empty
                // query and refreshes the info text.
                searchEditText.setText("");
                break;
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        // Returns true only for the search action, so Android keeps its default handling of every
        // other editor action.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            keyboardListener.hideKeyboard(searchEditText, false);
            handled = true;
        }
        return handled;
    }

    private void toggleInfoText() {
        // This counts routes marked available without filtering deleted ones, unlike the query in
        // search.
        long routeCount = getDatabase()
                .where(Route.class)
                .equalTo("available", true)
                .findAll()
                .size();

        if (routeCount > 0) {
            boolean emptySearch = TextUtils.isEmpty(searchEditText.getText().toString().trim());
            boolean found = searchAdapter.getItemCount() != 0;
            // With available routes, a query "abc" that finds nothing shows the info text; a blank
            // query or any result hides it.
            infoText.setVisibility(emptySearch || found ? View.GONE : View.VISIBLE);
            infoText.setText(R.string.fr_search_info);
        } else {
            infoText.setVisibility(View.VISIBLE);
            infoText.setText(R.string.fr_search_no_data);
        }
    }

    /**
     * The sights from getSights are kept, in their original order, only if isInRoute finds them in
     * a non-deleted, available route. The adapter's data is then replaced and it is told to
     * redraw.
     */
    public void search(String text) {
        RealmResults<Route> routes = getDatabase()
                .where(Route.class)
                .equalTo("deleted", false)
                .equalTo("available", true)
                .findAll();
        RealmList<Sight> foundSights = new RealmList<>();
        RealmList<Sight> sights = getSights(text, Settings.getInstance().getLanguage());

        for (int i = 0; i < sights.size(); i++) {
            Sight s = sights.get(i);
            if (isInRoute(routes, s)) {
                foundSights.add(s);
            }
        }

        searchAdapter.setSights(foundSights);
        searchAdapter.notifyDataSetChanged();
    }

    /**
     * A blank query, either empty or only whitespace, returns every non-deleted sight. Otherwise
     * the trimmed query is normalized and lower-cased, and a sight matches when its normalized,
     * lower-cased name or author in the given language contains it.
     */
    public RealmList<Sight> getSights(String searchText, String lang) {
        RealmList<Sight> foundSights = new RealmList<>();
        RealmResults<Sight> sights = getDatabase()
                .where(Sight.class)
                .equalTo("deleted", false)
                .findAll();

        if (TextUtils.isEmpty(searchText) || TextUtils.isEmpty(searchText.trim())) {
            foundSights.addAll(getDatabase()
                    .where(Sight.class)
                    .equalTo("deleted", false)
                    .findAll());
        } else {
            String s = TextUtil.normalizeText(searchText.trim()).toLowerCase();

            for (int i = 0; i < sights.size(); i++) {
                Sight sight = sights.get(i);
                String name = sight.getName(lang);
                if (!TextUtils.isEmpty(name)) {
                    String nName = TextUtil.normalizeText(name);
                    if (nName.toLowerCase().contains(s)) {
                        foundSights.add(sight);
                        // A sight whose name matches skips the author check, so it is added once
                        // even when both fields match.
                        continue;
                    }
                }

                String author = sight.getAuthor(lang);
                if (!TextUtils.isEmpty(author)) {
                    String nAuthor = TextUtil.normalizeText(author);
                    if (nAuthor.toLowerCase().contains(s)) {
                        foundSights.add(sight);
                    }
                }
            }
        }
        return foundSights;
    }

    /**
     * Scans the routes in order and returns true at the first route that has an object-type item
     * whose id equals the sight's id. It returns false when either argument is null or no route
     * matches.
     */
    public boolean isInRoute(RealmResults<Route> routes, Sight sight) {
        if (routes != null && sight != null) {
            for (int i = 0; i < routes.size(); i++) {
                Route r = routes.get(i);
                if (r.getItems() != null) {
                    // Item type 1 marks a sight within the route
                    if (r.getItems().where().equalTo("id", sight.getId())
                            .equalTo("type", Item.TYPE_OBJECT)
                            .findFirst() != null) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
