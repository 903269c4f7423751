/*
 * Shows a bottom dialog where the user picks one value per product property, a quantity and a
 * note, then hands the choice back to the target fragment. Product data comes either from
 * arguments read in onCreate or, when the detail flag is set, from a request started in onStart
 * whose parsed result reaches onDetailLoaded. Both paths fill skuById and skuByProperties and then
 * call populateViews, which builds one tag row per property and refreshes type name, price, stock,
 * icon and disabled options. The selection lives in selectedIndexes and selectedValueIds, keyed by
 * property id. Price, stock and confirm checks all compare selectedValueIds with the SKUs'
 * property maps.
 */
package com.bellavio.app.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.bellavio.app.R;
import com.bellavio.app.callback.PaymentCallback;
import com.bellavio.app.model.BaseModel;
import com.bellavio.app.model.ProductDetail;
import com.bellavio.app.model.ProductSku;
import com.bellavio.app.model.SkuOption;
import com.bellavio.app.model.SkuProperty;
import com.bellavio.app.net.api.ApiEndpoints;
import com.bellavio.app.util.AppLog;
import com.bellavio.app.util.ImageOptions;
import com.bellavio.app.widget.CommonToast;
import com.bellavio.app.widget.FocusableRelativeLayout;
import com.bellavio.app.widget.HorizontalNumPicker;
import com.bellavio.app.widget.flowlayout.TagAdapter;
import com.bellavio.app.widget.flowlayout.TagFlowLayout;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONObject;

public class ChooseSkuDialogFragment extends DialogFragment {
    /**
     * Argument keys written by newInstance and read back in onCreate.
     */
    private static final String KEY_PRODUCT_URL = "KEY_PRODUCT_URL";
    private static final String KEY_PRODUCT_THUMBNAIL = "KEY_PRODUCT_THUMBNAIL";
    private static final String KEY_PRODUCT_TITLE = "KEY_PRODUCT_TITLE";
    private static final String KEY_PRODUCT_NUM = "KEY_PRODUCT_NUM";
    private static final String KEY_PRODUCT_PRICERANGE = "KEY_PRODUCT_PRICERANGE";
    private static final String KEY_PRODUCT_REMARK = "KEY_PRODUCT_REMARK";
    private static final String KEY_PRODUCT_SKU_CHOOSED = "KEY_PRODUCT_SKU_CHOOSED";
    private static final String KEY_PRODUCT_SKU_PROPS = "KEY_PRODUCT_SKU_PROPS";
    private static final String KEY_PRODUCT_SKUKS = "KEY_PRODUCT_SKUKS";
    private static final String KEY_SHOPPINGCART_PRODUCT_ID = "KEY_SHOPPINGCART_PRODUCT_ID";

    /**
     * Chooses between the two data paths: false means onCreate takes everything from arguments,
     * true means onStart fetches product detail first.
     */
    private static final String KEY_PRODUCT_NEED_REQUEST_DETAIL = "KEY_PRODUCT_NEED_REQUEST_DETAIL";



    /**
     * Extra keys of the Intent that onConfirmClicked delivers to the target fragment;
     * KEY_SHOPPINGCART_PRODUCT_ID is added to the same Intent as well.
     */
    public static final String KEY_CHOOSERESULT_IMGURL = "KEY_CHOOSERESULT_IMGURL";
    public static final String KEY_CHOOSERESULT_NUMBER = "KEY_CHOOSERESULT_NUMBER";
    public static final String KEY_CHOOSERESULT_PRICE = "KEY_CHOOSERESULT_PRICE";
    public static final String KEY_CHOOSERESULT_SKUID = "KEY_CHOOSERESULT_SKUID";
    public static final String KEY_CHOOSERESULT_PROPDESC = "KEY_CHOOSERESULT_PROPDESC";
    public static final String KEY_CHOOSERESULT_PROPDESCDETAILED = "KEY_CHOOSERESULT_PROPDESCDETAILED";
    public static final String KEY_CHOOSERESULT_REMARK = "KEY_CHOOSERESULT_REMARK";


    private String productUrl;
    /**
     * Filled by ButterKnife.bind in onViewCreated, so populateViews and the update methods may
     * only run after binding.
     */
    @Bind(R.id.dialog_product_price) protected TextView mTextViewProductPrice;
    @Bind(R.id.dialog_product_icon) protected ImageView mImageViewProductIcon;
    @Bind(R.id.dialog_product_quantity) protected TextView mTextViewProductQuantity;
    @Bind(R.id.dialog_product_name) protected TextView mTextViewProductTitle;
    @Bind(R.id.dialog_product_typename) protected TextView mTextViewProductTypeName;
    @Bind(R.id.dialog_product_cancel) protected ImageButton mImageButtonCancel;
    @Bind(R.id.dialog_product_amount) protected HorizontalNumPicker mNumberPicker;
    @Bind(R.id.dialog_product_remark) protected EditText mEditTextNote;
    @Bind(R.id.dialog_product_confirm) protected Button mBtnConfirm;
    @Bind(R.id.dialog_sku_content) protected LinearLayout mSkuOptionsContainer;
    @Bind(R.id.topmost_relative_layout) protected FocusableRelativeLayout mFocusableRelativeLayout;
    @Bind(R.id.dialog_sku_scrollview) protected ScrollView mScrollView;

    private String thumbnailUrl;
    private String productTitle;
    /**
     * Shown as the price when no SKU matches exactly; getCurrentPrice parses it through Double, so
     * it must hold a plain number.
     */
    private String priceRange;
    private String remark;
    private int quantity;
    /**
     * Cleared in onDetailLoaded, so onStart stops re-requesting once detail has arrived.
     */
    private boolean needRequestDetail = false;
    private int productId;
    /**
     * Preselected SKU id from the arguments; populateViews derives the initial selection from it,
     * and updateIcon and onConfirmClicked read it.
     */
    String skuId;




    /**
     * SKU id to ProductSku, used to turn skuId back into property indexes.
     */
    private HashMap skuById = new HashMap();
    /**
     * Order here fixes the row order on screen, the order of description text, and which property
     * counts as last in refreshDisabledOptions.
     */
    private ArrayList<SkuProperty> skuProperties = new ArrayList();
    /**
     * Keyed by each SKU's property map (property id to value id). HashMap equality compares
     * entries, so selectedValueIds finds a SKU only when it names exactly the same properties and
     * values; a partial selection never matches.
     */
    HashMap skuByProperties = new HashMap();
    /**
     * Property id to the TagAdapter of that property's row, filled in populateViews.
     */
    HashMap tagAdapters = new HashMap();
    /**
     * Property id to selected option id; kept alongside selectedIndexes, and
     * refreshDisabledOptions removes entries from both.
     */
    HashMap selectedValueIds = new HashMap();
    HashMap selectedIndexes = new HashMap();

    /**
     * The title, pricerange, icon, skuprops and skuks arguments are only read when
     * needrequestdetail is false. onCreate casts skuprops and skuks to ArrayList, so they must be
     * lists.
     */
    public static ChooseSkuDialogFragment newInstance(String url, String title, int num, String pricerange, String icon, String remark, String skuid, Serializable skuprops, Serializable skuks, boolean needrequestdetail, int productId)
    {
        ChooseSkuDialogFragment fragment = new ChooseSkuDialogFragment();
        Bundle args = new Bundle();

        args.putString(KEY_PRODUCT_URL, url);
        args.putString(KEY_PRODUCT_TITLE, title);
        args.putInt(KEY_PRODUCT_NUM, num);
        args.putString(KEY_PRODUCT_REMARK, remark);
        args.putString(KEY_PRODUCT_SKU_CHOOSED, skuid);
        args.putSerializable(KEY_PRODUCT_SKU_PROPS, skuprops);
        args.putSerializable(KEY_PRODUCT_SKUKS, skuks);
        args.putBoolean(KEY_PRODUCT_NEED_REQUEST_DETAIL, needrequestdetail);
        args.putString(KEY_PRODUCT_THUMBNAIL, icon);
        args.putString(KEY_PRODUCT_PRICERANGE, pricerange);
        args.putInt(KEY_SHOPPINGCART_PRODUCT_ID, productId);

        fragment.setArguments(args);

        return fragment;
    }

    //calculate stock for the sku which contains the current selection plus the given property value
    protected int getSkuCountForValue(String key, String id){
        int count = 0;

        // Works on a copy so the live selection is untouched. Example: selection {color=c1}, key
        // size, id s2 looks up {color=c1, size=s2}.
        HashMap map = new HashMap(selectedValueIds);

        map.put(key, id);
        // Without an exact match the count stays 0, which refreshDisabledOptions treats as out of
        // stock.
        if (skuByProperties.containsKey(map)){
            ProductSku sku = (ProductSku)skuByProperties.get(map);
            count = sku.getQuantity();
        }

        return count;
    }

    /**
     * Parses the product JSON on a background thread and passes the resulting model to
     * onDetailLoaded on the UI thread.
     */
    class DetailLoadTask extends AsyncTask<Void, Integer, BaseModel>
    {
        private JSONObject productJson;
        public DetailLoadTask(JSONObject json)
        {
            productJson = json;
        }

        protected BaseModel fetchDetail(Void ... params)
        {
            ProductDetailFragment.ProductDetailParser parser = new ProductDetailFragment.ProductDetailParser(productJson);

            BaseModel detail = parser.parse();

            return detail;
        }

        protected void applyDetail(final BaseModel model)
        {
            // Runs AsyncTask's own post-execute step before handing the model to the fragment.
            super.onPostExecute(model);

            onDetailLoaded(model);
        }

        @Override
        protected BaseModel doInBackground(Void... params) {
            return fetchDetail(params);
        }

        @Override
        protected void onPostExecute(final BaseModel model) {
            applyDetail(model);
        }


    }

    /**
     * Returns -1 when the selection is not an exact SKU match. updatePriceAndQuantity hides the
     * stock line on -1, and onConfirmClicked compares the result with the requested amount.
     */
    protected int getSelectedStock()
    {
        int count = -1;
        if (skuByProperties.containsKey(selectedValueIds))
        {
            count = ((ProductSku)skuByProperties.get(selectedValueIds)).getQuantity();
        }
        return count;
    }

    /**
     * Maps a SKU's property values to option positions. Example: SKU properties {p1=v2}, with p1
     * offering [v1, v2], give {p1=1}.
     */
    protected HashMap getIndexesForSku(String skuid)
    {
        HashMap indexes = new HashMap();
        String key;
        ProductSku sku = (ProductSku)skuById.get(skuid);


        // An unknown or null id leaves the map empty, which callers treat as no selection.
        if (sku != null)
        {
            HashMap properties = sku.getProperties();
            Iterator<String> keyIterator = properties.keySet().iterator();
            while (keyIterator.hasNext())
            {
                key = (String)keyIterator.next();
                String value = (String)properties.get(key);
                //loop properties
                SkuProperty targetProp = null;
                // There is no break here, so if two properties share an id the later one wins.
                for (int j = 0; j < skuProperties.size(); j++)
                {
                    SkuProperty prop = (SkuProperty)skuProperties.get(j);
                    if (prop.getId().equals(key))
                    {
                        targetProp = prop;
                    }
                }
                if (targetProp != null)
                {
                    ArrayList options = targetProp.getValues();
                    // Stays -1 when the SKU's value is not among the options;
                    // convertIndexesToValueIds later drops such entries.
                    int index = -1;
                    for (int k = 0; k < options.size(); k++)
                    {
                        SkuOption option = (SkuOption)options.get(k);
                        if (option.getId().equals(value))
                        {
                            index = k;
                            break;
                        }
                    }

                    indexes.put(key, index);
                }

            }
        }

        return indexes;
    }

    /**
     * Uses the matched SKU's price only when properties exist and the selection matches a SKU
     * exactly; otherwise it parses priceRange.
     */
    protected BigDecimal getCurrentPrice(){
        BigDecimal price = null;

        if (skuProperties.size() == 0)
        {
            price = BigDecimal.valueOf(Double.valueOf(priceRange));
        }
        else if (skuByProperties.containsKey(selectedValueIds))
        {
            price = ((ProductSku) skuByProperties.get(selectedValueIds)).getPrice();
        }
        else
        {
            price = BigDecimal.valueOf(Double.valueOf(priceRange));
        }


        return price;
    }

    protected void updatePriceAndQuantity()
    {
        BigDecimal price = getCurrentPrice();
        int quan = getSelectedStock();


        String priceStr = null;
        // Reached only when a matched SKU reports a null price; the raw priceRange text is shown
        // instead.
        if (price == null)
        {
            priceStr = priceRange;
        }
        else {
            priceStr = String.valueOf(price);
        }
        if (!TextUtils.isEmpty(priceStr)) {
            mTextViewProductPrice.setText(getResources().getString(R.string.money, priceStr));
        }

        // -1 from getSelectedStock means no exact SKU, so the stock line is blanked and removed
        // from layout.
        if (quan == -1)
        {
            mTextViewProductQuantity.setText("");
            mTextViewProductQuantity.setVisibility(View.GONE);
        }
        else
        {
            mTextViewProductQuantity.setVisibility(View.VISIBLE);

            String quanStr = getResources().getString(R.string.sku_quantity, quan);
            mTextViewProductQuantity.setText(quanStr);
        }
    }

    /**
     * Inverse of getIndexesForSku. Example: {p1=1}, with p1 offering [v1, v2], gives {p1=v2}; an
     * index of -1 or past the end yields no entry.
     */
    protected HashMap convertIndexesToValueIds(HashMap indexes)
    {
        HashMap result = new HashMap();

        Iterator<String> keyIterator = indexes.keySet().iterator();
        while (keyIterator.hasNext())
        {
            String propKey = keyIterator.next();
            int idx = (Integer)indexes.get(propKey);
            String vid = null;
            for (int i = 0; i < skuProperties.size(); i++)
            {
                SkuProperty prop = (SkuProperty)skuProperties.get(i);
                if (!prop.getId().equals(propKey))
                {
                    continue;
                }

                ArrayList options = prop.getValues();

                for (int j = 0; j < options.size(); j++)
                {
                    SkuOption option = (SkuOption)options.get(j);

                    if (j == idx)
                    {
                        vid = option.getId();
                        break;
                    }
                }
                break;
            }

            if (vid != null)
            {
                result.put(propKey, vid);
            }
        }
        return result;
    }

    /**
     * Prefers an option image of the preselected SKU and falls back to the product thumbnail when
     * none has one.
     */
    protected void updateIcon()
    {
        String tag = getSkuImageUrl(skuId);
        if (tag == null)
        {
            tag = thumbnailUrl;
        }

        ImageLoader.getInstance().displayImage(tag, mImageViewProductIcon, ImageOptions.createImageOptions());
    }

    /**
     * Prompt listing all property names separated by spaces, used when nothing is selected; it is
     * empty when the product has no properties.
     */
    protected String getDefaultTypeName()
    {
        String hintStr = "";
        if (skuProperties.size() == 0)
        {

        }
        else
        {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < skuProperties.size(); i++)
            {
                SkuProperty prop = skuProperties.get(i);
                builder.append(prop.getName());
                if (i != skuProperties.size() - 1)
                {
                    builder.append(" ");
                }
            }

            hintStr = getResources().getString(R.string.sku_typename, builder.toString());
        }
        return hintStr;
    }

    //change disabled options if necessary
    protected void refreshDisabledOptions()
    {
        // Without properties there are no rows and nothing to disable.
        if (skuProperties.size() == 0)
        {
            return;
        }

        ArrayList unselectedIndexes = new ArrayList();
        int unselectedCount = 0;

        // Counts properties with no selected index and remembers their positions; the count picks
        // which branch below runs.
        for (int i = 0; i < skuProperties.size(); i++)
        {
            SkuProperty prop = skuProperties.get(i);
            String key = prop.getId();

            if (!selectedIndexes.containsKey(key))
            {
                unselectedCount++;
                Integer idx = Integer.valueOf(i);
                unselectedIndexes.add(idx);
            }
        }


        String propKey = null;
        ArrayList options = null;
        // With one property left, each of its options completes a full combination, so its stock
        // can be checked exactly.
        if (unselectedCount == 1)
        {//one is left, disable not available options

            SkuProperty prop;
            int idx = (Integer)unselectedIndexes.get(0);
            prop = (SkuProperty)skuProperties.get(idx);
            propKey = prop.getId();
            options = prop.getValues();



            //clear disabled options of the other selected properties
            Iterator keyIterator = tagAdapters.keySet().iterator();
            String theKey;
            while (keyIterator.hasNext())
            {
                theKey = (String)keyIterator.next();

                if (theKey.equals(propKey))
                {
                    continue;
                }

                // Only selected rows are cleared here; unselected rows other than propKey cannot
                // exist in this branch.
                if (selectedIndexes.containsKey(theKey))
                {
                    TagAdapter adapter = (TagAdapter)tagAdapters.get(theKey);
                    adapter.setDisabledList(new int[] {});
                    adapter.notifyDataChanged();
                }
            }
        }
        else if (unselectedCount == 0)
        {//all are selected, check the options of the last property

            SkuProperty prop;
            int idx = skuProperties.size() - 1;
            prop = (SkuProperty)skuProperties.get(idx);
            propKey = prop.getId();
            options = prop.getValues();

        }
        else if (unselectedCount > 1)
        {
            //clear disabled options

            Iterator keyIterator = tagAdapters.keySet().iterator();
            String key;
            while (keyIterator.hasNext())
            {
                key = (String)keyIterator.next();

                TagAdapter adapter = (TagAdapter)tagAdapters.get(key);
                adapter.setDisabledList(new int[] {});
                adapter.notifyDataChanged();
            }
        }



        // Disables options whose full combination has no SKU or zero stock. Example: color=c1
        // chosen and size open; size s3 is disabled if {color=c1, size=s3} is missing or has
        // quantity 0.
        if (propKey != null && options != null)
        {
            Set disabledIndexes = new HashSet();
            Set disabledValueIds = new HashSet();
            for (int j = 0; j < options.size(); j++)
            {
                SkuOption option = (SkuOption)options.get(j);
                String oid = option.getId();
                int count = getSkuCountForValue(propKey, oid);
                if (count <= 0)
                {
                    disabledIndexes.add(j);
                    disabledValueIds.add(oid);
                }
            }

            // The adapter is null when populateViews has not yet built this property's row.
            TagAdapter adapter = (TagAdapter)tagAdapters.get(propKey);
            if (adapter != null)
            {
                int[] array = new int[disabledIndexes.size()];
                int count = 0;
                Iterator setIterator = disabledIndexes.iterator();
                while (setIterator.hasNext())
                {
                    int idx = (Integer)setIterator.next();
                    array[count] = idx;
                    count++;
                }

                adapter.setDisabledList(array);
                adapter.notifyDataChanged();

                // If the current choice of this property was just disabled, it is removed from
                // both selection maps so they stay in step.
                boolean needUpdate = false;
                if (selectedIndexes.containsKey(propKey))
                {
                    Integer idx = (Integer)selectedIndexes.get(propKey);
                    if (disabledIndexes.contains(idx.intValue()))
                    {
                        selectedIndexes.remove(propKey);
                        needUpdate = true;
                    }
                }
                if (selectedValueIds.containsKey(propKey))
                {
                    String oid = (String)selectedValueIds.get(propKey);
                    if (disabledValueIds.contains(oid))
                    {
                        selectedValueIds.remove(propKey);
                        needUpdate = true;
                    }
                }

                // A dropped selection changes the hint, the price and the stock, so the dependent
                // views are refreshed.
                if (needUpdate)
                {
                    updateTypeNameText();
                    updatePriceAndQuantity();
                    updateIcon();
                }
            }
        }
    }

    //update ui text
    protected void updateTypeNameText(){
        // getSelectedHint returns null when nothing is selected, which triggers the fallback
        // prompt.
        String hintStr = getSelectedHint();
        if (TextUtils.isEmpty(hintStr))
        {
            hintStr = getDefaultTypeName();
        }

        AppLog.log("updateSelectedSkuUI: " + hintStr);
        mTextViewProductTypeName.setText(hintStr);
    }


    /**
     * Takes the option images of the given SKU's values; it returns null for an unknown SKU or
     * when no option has an image.
     */
    protected String getSkuImageUrl(String skuid)
    {
        String imgURL = null;
        HashMap indexMap = getIndexesForSku(skuid);

        Iterator<String> keyIterator = indexMap.keySet().iterator();
        // HashMap iteration order is unspecified, so when several options carry images, which one
        // wins depends on that order.
        while (keyIterator.hasNext())
        {
            String propKey = keyIterator.next();
            int idx = (Integer) indexMap.get(propKey);

            for (int i = 0; i < skuProperties.size(); i++)
            {
                SkuProperty prop = (SkuProperty) skuProperties.get(i);
                if (!prop.getId().equals(propKey))
                {
                    continue;
                }

                ArrayList options = prop.getValues();

                for (int j = 0; j < options.size(); j++)
                {
                    SkuOption option = (SkuOption)options.get(j);

                    if (j == idx)
                    {
                        //only a non-empty image replaces one found before
                        String optionImgURL = option.getImageUrl();
                        if (!TextUtils.isEmpty(optionImgURL))
                        {
                            imgURL = optionImgURL;
                        }
                        break;
                    }
                }
            }
        }

        return imgURL;
    }

    /**
     * Writes both selection maps to the log, indexes first and then value ids.
     */
    protected void logSelection()
    {
        StringBuilder builder = new StringBuilder();

        Set keys = selectedIndexes.keySet();
        Iterator<String> keyIterator = keys.iterator();

        while (keyIterator.hasNext())
        {
            String key = keyIterator.next();
            builder.append(key + " = " + selectedIndexes.get(key)+ ", ");
        }

        builder.append("\n id => valueid \n");

        keys = selectedValueIds.keySet();
        keyIterator = keys.iterator();

        while (keyIterator.hasNext())
        {
            String key = keyIterator.next();
            builder.append(key + " = " + selectedValueIds.get(key)+ "," );
        }

        AppLog.log("selected: " + builder.toString());
    }

    //fill the views with the product and sku data
    protected void populateViews() {

        // Seeds both selection maps from the preselected SKU so the rows open with its values
        // marked.
        if (!TextUtils.isEmpty(skuId))
        {
            selectedIndexes = getIndexesForSku(skuId);

            selectedValueIds = convertIndexesToValueIds(selectedIndexes);

            logSelection();
        }



        if (!TextUtils.isEmpty(productTitle)) {
            mTextViewProductTitle.setText(productTitle);
        }

        mNumberPicker.setNumber(quantity);

        if (!TextUtils.isEmpty(remark)) {
            mEditTextNote.setText(remark);
        }

        // Builds one labelled tag row per property, in skuProperties order, inside
        // mSkuOptionsContainer.
        for (int i = 0; i < skuProperties.size(); i++) {
            SkuProperty property = skuProperties.get(i);
            String theTitle = property.getName();


            View skuView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_sku_item, null);

            TextView labelView = (TextView) skuView.findViewById(R.id.sku_title);
            TagFlowLayout tagLayout = (TagFlowLayout) skuView.findViewById(R.id.sku_taglayout);
            ChooseSkuTagAdapter adapter = new ChooseSkuTagAdapter(this, property.getValues(), tagLayout);

            String key = property.getId();
            // refreshDisabledOptions finds adapters only through this map, so it must run after
            // this loop.
            tagAdapters.put(key, adapter);

            tagLayout.setAdapter(adapter);
            tagLayout.setTag(key);


            // Marks the preselected option of this row, if any, before the first redraw.
            if (selectedIndexes.containsKey(key))
            {
                int idx = (Integer)selectedIndexes.get(key);
                AppLog.log("setSelectedList: " + idx);
                adapter.setSelectedList(new int[]{idx});
            }

            adapter.notifyDataChanged();

            tagLayout.setOnTagClickListener(new ChooseSkuTagClickListener(this));
            labelView.setText(theTitle);

            mSkuOptionsContainer.addView(skuView);
        }

        // The text, price and icon are refreshed first; refreshDisabledOptions runs last because
        // it needs every adapter and may drop a selection and refresh again.
        updateTypeNameText();
        updatePriceAndQuantity();
        updateIcon();
        refreshDisabledOptions();

    }

    /**
     * Receives parsed detail and takes over the work onCreate does on the argument path, then
     * builds the views. The model must be a ProductDetail.
     */
    protected void onDetailLoaded(BaseModel model)
    {
        ProductDetail detail = (ProductDetail)model;
        needRequestDetail = false;

        productTitle = detail.getTitle();
        priceRange = detail.getPriceRange();
        ArrayList images = detail.getImages();
        // Thumbnail is the first image URL with the size suffix appended, or empty when the
        // product has no images.
        thumbnailUrl = images.size() > 0?((String)images.get(0))+ "_120x120.jpg":"";
        ArrayList passedprops = detail.getSkuProps();
        ArrayList ks = detail.getSkus();


        // Indexes every SKU by id and by its property map; a later SKU with an equal key replaces
        // an earlier one.
        for (int j = 0; j < ks.size(); j++)
        {
            ProductSku sku = (ProductSku)ks.get(j);
            String k = sku.getSkuId();
            skuById.put(k, sku);

            HashMap keyValues = sku.getProperties();
            skuByProperties.put(keyValues, sku);
            AppLog.log("onCreate put: " + keyValues + " value: " + sku);
        }

        // skuProperties is set before populateViews because the row building and every refresh
        // read it.
        skuProperties = passedprops;

        populateViews();
    }

    /**
     * Starts the detail request with a callback tied to this fragment and its activity, under a
     * fixed request tag.
     */
    protected void requestProductDetail(String url)
    {
        FragmentActivity activity = getActivity();
        ChooseSkuRequestCallback requestHandler = new ChooseSkuRequestCallback(this, activity);

        ApiEndpoints.getProductDetail(productUrl, requestHandler, "TAG_FETCH_PRODUCTDETAIL");
    }


    //get the selection hint text
    protected String getSelectedHint()
    {
        AppLog.log("getSkuSelectedHint");
        StringBuilder builder = new StringBuilder();

        String key;
        Iterator<String> keyIterator;
        keyIterator = selectedIndexes.keySet().iterator();
        while (keyIterator.hasNext())
        {
            key = keyIterator.next();
            AppLog.log(" key: " + key + " value: " + (Integer)selectedIndexes.get(key));
        }
        for (int i = 0; i < skuProperties.size(); i++)
        {
            SkuProperty property = skuProperties.get(i);
            key = property.getId();

            ArrayList options = property.getValues();
            if (selectedIndexes.containsKey(key))
            {
                int index = (Integer)selectedIndexes.get(key);
                AppLog.log("index is: " + index);
                for (int j = 0; j < options.size(); j++)
                {
                    if (j == index) {
                        SkuOption option = (SkuOption) options.get(j);
                        AppLog.log("found one, alias: " + option.getAlias() + " nonalias: " + option.getName());
                        String s = option.getAlias();
                        if (TextUtils.isEmpty(s)) {
                            s = option.getName();
                        }
                        builder.append(s);
                        if (i != skuProperties.size() - 1) {
                            builder.append(" ");
                        }
                    }
                }

            }
        }
        // Returns null rather than an empty string when nothing is selected, so updateTypeNameText
        // can fall back.
        String hintStr = builder.length() > 0? getResources().getString(R.string.sku_typename_choose, builder.toString()):null;
        return hintStr;
    }

    //get prop desc
    protected String getPropDesc(){
        StringBuilder builder = new StringBuilder();

        String key;

        for (int i = 0; i < skuProperties.size(); i++)
        {
            SkuProperty property = skuProperties.get(i);
            key = property.getId();

            ArrayList options = property.getValues();
            if (selectedIndexes.containsKey(key))
            {
                int index = (Integer)selectedIndexes.get(key);
                for (int j = 0; j < options.size(); j++)
                {
                    if (j == index) {
                        SkuOption option = (SkuOption) options.get(j);
                        String s = option.getAlias();
                        if (TextUtils.isEmpty(s)) {
                            s = option.getName();
                        }
                        builder.append(s);
                        if (i != skuProperties.size() - 1) {
                            builder.append(",");
                        }
                    }
                }

            }
        }

        return builder.toString();
    }

    //full desc of property selections
    protected String getPropDescDetailed(){
        StringBuilder builder = new StringBuilder();

        String key;

        for (int i = 0; i < skuProperties.size(); i++)
        {
            SkuProperty property = skuProperties.get(i);
            String title = property.getName();
            key = property.getId();


            ArrayList options = property.getValues();
            if (selectedIndexes.containsKey(key))
            {
                builder.append(title);
                builder.append(":");
                int index = (Integer)selectedIndexes.get(key);
                for (int j = 0; j < options.size(); j++)
                {
                    if (j == index) {
                        SkuOption option = (SkuOption) options.get(j);
                        String s = option.getAlias();
                        if (TextUtils.isEmpty(s)) {
                            s = option.getName();
                        }
                        builder.append(s);
                        if (i != skuProperties.size() - 1) {
                            builder.append(";");
                        }
                    }
                }

            }
        }

        return builder.toString();
    }

    @OnClick(R.id.dialog_product_cancel)
    public void onCancelClicked(View view){
        dismiss();
    }
    @OnClick(R.id.dialog_product_confirm)
    public void onConfirmClicked(View view){
        boolean matched = false;
        // A match also counts when the product has no SKUs at all, so products without options can
        // be confirmed directly.
        if (skuByProperties.containsKey(selectedValueIds) ||  skuByProperties.size() == 0)
        {
            matched = true;
        }

        if (!matched)
        {
            // Warns about the first property without a selection, in skuProperties order, and
            // stops at that one.
            for (int i = 0; i < skuProperties.size(); i++)
            {
                SkuProperty prop = skuProperties.get(i);
                String key = prop.getId();

                if (selectedIndexes.containsKey(key))
                {
                    continue;
                }
                String title = prop.getName();
                String hint = getResources().getString(R.string.sku_typename, title);
                Toast toast = CommonToast.makeToast(getActivity(), hint, CommonToast.ToastType.ToastCommonNotice, CommonToast.ToastPosition.ToastPositionBottom, 2000);
                toast.setGravity(toast.getGravity(), 0, 130);
                toast.show();

                return;
            }
            // Reached when every property is selected yet no SKU matches the combination; the
            // dialog stays open with no message.
            return;
        }


        int number = mNumberPicker.getNumber();

        boolean enoughStock = false;

        // Without SKUs there is no stock to check. Otherwise the amount must not exceed stock; for
        // example, stock 3 with 5 requested shows the out-of-stock toast.
        if (skuByProperties.size() == 0)
        {
            enoughStock = true;
        }
        else {
            int stock = getSelectedStock();
            if (stock >= number)
            {
                enoughStock = true;
            }
        }


        if (enoughStock)
        {
            // Same image choice as updateIcon, based on the preselected skuId.
            String imgURL = getSkuImageUrl(skuId);
            if (imgURL == null)
            {
                imgURL = thumbnailUrl;
            }

            BigDecimal price = getCurrentPrice();
            String theSkuid = skuId;

            String theRemark = mEditTextNote.getText().toString();

            String propDesc = getPropDesc();
            String propDescDetailed = getPropDescDetailed();
            // The result goes straight to the target fragment's onActivityResult with RESULT_OK.
            // Without a target, the dialog just closes.
            if (getTargetFragment() != null)
            {
                Intent data = new Intent();
                data.putExtra(KEY_CHOOSERESULT_IMGURL, imgURL);
                data.putExtra(KEY_CHOOSERESULT_NUMBER, number);
                data.putExtra(KEY_CHOOSERESULT_PRICE, price.doubleValue());
                data.putExtra(KEY_CHOOSERESULT_SKUID, theSkuid);
                data.putExtra(KEY_CHOOSERESULT_PROPDESC, propDesc);
                data.putExtra(KEY_CHOOSERESULT_PROPDESCDETAILED, propDescDetailed);
                data.putExtra(KEY_CHOOSERESULT_REMARK, theRemark);
                data.putExtra(KEY_SHOPPINGCART_PRODUCT_ID, productId);
                getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, data);
            }
            dismiss();
        }
        else {
            Toast toast = CommonToast.makeToastFromResource(getActivity(), R.string.sku_quantity_non, CommonToast.ToastType.ToastCommonNotice, CommonToast.ToastPosition.ToastPositionBottom, 2000);
            toast.setGravity(toast.getGravity(), 0, 130);
            toast.show();
        }
    }
    /**
     * Reads the arguments. On the argument path it also copies product text and indexes the passed
     * SKUs. The SKU list must then be present, since its size is read.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        AppLog.log("onCreate");
        super.onCreate(savedInstanceState);
        // Applies the dialog theme; setStyle has to be called here, before the dialog is created.
        setStyle(STYLE_NORMAL, R.style.MyDialog);

        Bundle bundle = getArguments();

        if (bundle != null){
            AppLog.log("bundle is not null");
            productUrl = bundle.getString(KEY_PRODUCT_URL);
            quantity = bundle.getInt(KEY_PRODUCT_NUM);
            remark = bundle.getString(KEY_PRODUCT_REMARK);
            skuId = bundle.getString(KEY_PRODUCT_SKU_CHOOSED);
            needRequestDetail = bundle.getBoolean(KEY_PRODUCT_NEED_REQUEST_DETAIL);
            productId = bundle.getInt(KEY_SHOPPINGCART_PRODUCT_ID);

            // On the detail path these values stay unset until onDetailLoaded fills them.
            if (!needRequestDetail){
                productTitle = bundle.getString(KEY_PRODUCT_TITLE);
                priceRange = bundle.getString(KEY_PRODUCT_PRICERANGE);
                thumbnailUrl = bundle.getString(KEY_PRODUCT_THUMBNAIL);

                Serializable passedProps = bundle.getSerializable(KEY_PRODUCT_SKU_PROPS);
                ArrayList passedks = (ArrayList)bundle.getSerializable(KEY_PRODUCT_SKUKS);
                ArrayList skuProps = (ArrayList)passedProps;
                ArrayList ks = (ArrayList)passedks;


                for (int j = 0; j < ks.size(); j++)
                {
                    ProductSku sku = (ProductSku)ks.get(j);
                    String k = sku.getSkuId();
                    skuById.put(k, sku);

                    HashMap keyValues = sku.getProperties();
                    skuByProperties.put(keyValues, sku);
                    AppLog.log("onCreate put: " + keyValues + " value: " + sku);
                }

                skuProperties = skuProps;
            }

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View v = inflater.inflate(R.layout.dialogfragment_choose_sku,container);

        return v;
    }

    /**
     * Sizes the window to full width and to the screen height minus 130 pixels, keeps it at the
     * bottom and gives it a slide animation. On the detail path it also shows a loading tip and
     * starts the request.
     */
    @Override
    public void onStart() {
        AppLog.log("ChooseSkuDialogFragment onStart");
        super.onStart();
        getDialog().setCanceledOnTouchOutside(true);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(getDialog().getWindow().getAttributes());
        layoutParams.height = height - 130;
        layoutParams.width = width;
        getDialog().getWindow().setAttributes(layoutParams);
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        getDialog().getWindow().setWindowAnimations(R.style.ChooseSkuDialog_Anim_Slide);

        if (needRequestDetail)
        {
            FragmentActivity activity = getActivity();
            // The loading tip is shown only when the host activity implements PaymentCallback.
            if (activity instanceof PaymentCallback) {
                PaymentCallback callback = (PaymentCallback)activity;
                callback.showTipWithCode(activity, false, R.string.loading);
            }

            requestProductDetail(productUrl);
        }
    }

    /**
     * Binds the views before populateViews uses them. On the detail path, population waits for
     * onDetailLoaded instead.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        if (!needRequestDetail) {
            populateViews();
        }
    }
}
