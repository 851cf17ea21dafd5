/*
 * Shows a pickable list of the place names in City.stringCitys, sorted by their pinyin spelling,
 * with a side letter index and a search box, and posts the chosen entry's code through EventBus.
 * initData builds the shared static cityList and pinyinList, wires the RecyclerView to CityAdapter
 * and StickyDecoration, and asks the presenter to fetch CounterData. The search click, the cancel
 * click and the text watcher rebuild cityList in place and then notify the adapter, because the
 * adapter was handed that same list instance. On an item tap the tapped name is matched against
 * the fetched CounterData to find the code to send.
 */
package com.dranonex.htyapp.app.ui.login.country;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.promeg.pinyinhelper.Pinyin;
import com.dranonex.htyapp.R;
import com.dranonex.htyapp.app.base.BaseActivity;
import com.dranonex.htyapp.app.net.ApiConstants;
import com.dranonex.htyapp.app.net.ApiService;
import com.dranonex.htyapp.app.net.RetrofitHelper;
import com.dranonex.htyapp.app.views.CircleTextView;
import com.dranonex.htyapp.app.views.MySlideView;
import com.dranonex.htyapp.app.views.StickyDecoration;
import com.dranonex.htyapp.app.views.dialog.LodingDialog;
import com.dranonex.htyapp.modle.bean.City;
import com.dranonex.htyapp.modle.bean.CounterData;
import com.dranonex.htyapp.utils.ClearEditText;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.simple.eventbus.EventBus;

//国家省市
public class CountryActivity extends BaseActivity<CountryPreenter> implements CountryContract.mView, MySlideView.onTouchListener, CityAdapter.onItemClickListener {
    private static final String TAG = "CountryActivity";
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_search)
    TextView tv_search;
    @BindView(R.id.country_layout)
    LinearLayout country_layout;
    @BindView(R.id.et_country)
    ClearEditText et_country;
    @BindView(R.id.tv_cancle)
    TextView tv_cancle;
    @BindView(R.id.my_slide_view)
    MySlideView mySlideView;
    @BindView(R.id.my_circle_view)
    CircleTextView circleTxt;
    @BindView(R.id.rv_sticky_example)
    RecyclerView recyclerView;
    /**
     * Filled only by showCountrySuccess and read only in itemClick to map a display name to a
     * code; it stays empty until the request succeeds, so a tap before then posts nothing.
     */
    private ArrayList<CounterData> mData;

    private ApiService apiService;
    private LinearLayoutManager layoutManager;

    /**
     * Static and public, and the same instance given to CityAdapter; each rebuild clears and
     * refills it rather than replacing it, so the adapter always sees the current entries.
     */
    public static List<City> cityList = new ArrayList<>();
    private CityAdapter adapter;
    private PinyinComparator pinyinComparator;
    /**
     * Distinct first letters of the sorted pinyin, in sorted order; filled once in initData.
     */
    public static List<String> pinyinList = new ArrayList<>();
    /**
     * LinkedHashSet drops repeated initials but keeps insertion order, so sorted pinyin "BAODING",
     * "BEIJING", "CHENGDU" yields "B", "C".
     */
    private Set<String> firstPinYin = new LinkedHashSet<>();

    private LodingDialog dialog;
    /**
     * Created at construction, so it exists before attachView binds it to this view.
     */
    private CountryPreenter presenter = new CountryPreenter();

    @Override
    protected void attachView() {
        if (presenter != null) {
            presenter.attachView(this);
        }
    }

    @Override
    protected void detachView() {
        if (presenter != null) {
            presenter.detachView();
        }
        // dialog is assigned in bindView, so this relies on bindView having run.
        dialog.setNull();
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_country;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationIcon(R.mipmap.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mImmersionBar.titleBar(toolbar)    //解决状态栏和布局重叠问题
                .statusBarDarkFont(true)    //状态栏字体设为深色
                .init();
        dialog=new LodingDialog(this,"\u6b63\u5728\u52a0\u8f7d");

    }

    @Override
    public void initData() {
        // The service comes from the shared Retrofit instance and is passed to the presenter
        // below.
        apiService = RetrofitHelper.getInstance().getRetrofit().create(ApiService.class);
        tv_search.setLongClickable(false);
        tv_search.setTextIsSelectable(false);
        mData = new ArrayList<>();
        // The lists are static and outlive the activity; without clearing, opening the screen
        // again would append a second copy of every entry.
        cityList.clear();
        firstPinYin.clear();
        pinyinList.clear();
        pinyinComparator=new PinyinComparator();
        // Each name gets its pinyin computed once here, so sorting and the letter index work on
        // Latin letters instead of Chinese characters.
        for(int i=0;i<City.stringCitys.length;i++){
            City city = new City();
            city.setCityName(City.stringCitys[i]);
            city.setCityPinyin(transformPinYin(City.stringCitys[i]));
            cityList.add(city);
        }
        // Sorting must come before collecting initials so firstPinYin receives the letters in
        // alphabetical order.
        Collections.sort(cityList, pinyinComparator);
        for (City c : cityList) {
            // Every name must give a non-empty pinyin, since substring(0, 1) on an empty string
            // throws.
            firstPinYin.add(c.getCityPinyin().substring(0, 1));
        }
        for (String s : firstPinYin) {
            pinyinList.add(s);
        }
        // The slide view reports the touched letter back through showTextView.
        mySlideView.setListener(this);

        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter=new CityAdapter(getApplicationContext(),cityList);
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new StickyDecoration(getApplicationContext()));
        // The result arrives asynchronously in showCountrySuccess or showCountryFail.
        presenter.postCountry(apiService, ApiConstants.getCurrentLanguage());
        et_country.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The list is rebuilt on every change by matching the typed text against the
                // original names with contains, not against the pinyin; matches keep the order of
                // City.stringCitys unsorted, and empty text leaves the list empty.
                cityList.clear();
                for (String name : City.stringCitys) {
                    if (s.length() > 0 && name.contains(s)) {
                        City city = new City();
                        city.setCityName(name);
                        city.setCityPinyin(transformPinYin(name));
                        cityList.add(city);
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @OnClick({R.id.tv_search, R.id.tv_cancle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                // Entering search mode empties the list, so nothing shows until the user types.
                showKeyboard(et_country);
                tv_search.setVisibility(View.GONE);
                country_layout.setVisibility(View.VISIBLE);
                tv_cancle.setVisibility(View.VISIBLE);
                cityList.clear();
                adapter.notifyDataSetChanged();
                break;
            case R.id.tv_cancle:
                hideSoftKeyBoard();
                tv_search.setVisibility(View.VISIBLE);
                country_layout.setVisibility(View.GONE);
                tv_cancle.setVisibility(View.GONE);
                // Cancel restores the full list by the same steps as initData, including the sort;
                // pinyinList is left as built, and its content would be unchanged anyway.
                cityList.clear();
                for(int i=0;i<City.stringCitys.length;i++){
                    City city = new City();
                    city.setCityName(City.stringCitys[i]);
                    city.setCityPinyin(transformPinYin(City.stringCitys[i]));
                    cityList.add(city);
                }
                Collections.sort(cityList, pinyinComparator);
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void itemClick(int position) {
        // Posts, under the tag "event_country_code", the code of each CounterData whose name
        // equals the tapped name; the screen closes whether or not a match was found.
        for (CounterData c : mData) {
            if (c.getName().equals(cityList.get(position).getCityName())) EventBus.getDefault().post(c.getCode(), "event_country_code");
        }
        finish();
    }

    /**
     * Orders by the whole pinyin string with String.compareTo, so "BAODING" sorts before "BEIJING"
     * because 'A' comes before 'E'.
     */
    public class PinyinComparator implements Comparator<City> {
        @Override
        public int compare(City o1, City o2) {
            return o1.getCityPinyin().compareTo(o2.getCityPinyin());
        }
    }

    /**
     * Concatenates the pinyin of each character with no separator, so a two-character name gives
     * one run-together word.
     */
    public String transformPinYin(String str) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < str.length(); i++) {
            sb.append(Pinyin.toPinyin(str.charAt(i)));
        }
        return sb.toString();
    }


    /**
     * isDismiss only hides the bubble; either way the list scrolls to the first entry whose
     * initial equals str, or to position 0 when none matches or the list is empty.
     */
    @Override
    public void showTextView(String str, boolean isDismiss) {
        int position = 0;
        if (isDismiss) {
            circleTxt.setVisibility(View.GONE);
        } else {
            circleTxt.setVisibility(View.VISIBLE);
            circleTxt.setText(str);
        }
        for (int i = 0; i < cityList.size(); i++) {
            String firstStr = cityList.get(i).getFirstPinYin();
            if (firstStr.equals(str)) {
                position = i;
                break;
            }
        }
        scrollPosition(position);
    }

    /**
     * Three cases: a target above or at the first visible row uses scrollToPosition; a target
     * inside the visible window is scrolled by its child's top so it lands at the top edge, e.g.
     * first 10, last 20, target 14 scrolls by the top of child 4; a target below uses
     * scrollToPosition, which only brings it into view.
     */
    private void scrollPosition(int position) {
        int firstItem = layoutManager.findFirstVisibleItemPosition();
        int lastItem = layoutManager.findLastVisibleItemPosition();
        if (position <= firstItem) {
            recyclerView.scrollToPosition(position);
        } else if (position <= lastItem) {
            int top = recyclerView.getChildAt(position - firstItem).getTop();
            recyclerView.scrollBy(0, top);
        } else {
            recyclerView.scrollToPosition(position);
        }
    }

    @Override
    public void showCountrySuccess(ArrayList<CounterData> datas) {
        // Results are appended, and a null list leaves mData unchanged; the notify redraws the
        // list even though mData is not the adapter's data.
        if(datas!=null){
            mData.addAll(datas);
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * The presenter has already shown a toast before calling this.
     */
    @Override
    public void showCountryFail(String errorMsg) {

    }




}
