/*
 * Shows a shipping estimate for one destination. newInstance stores the country name, total weight
 * and goods price in the arguments, and onCreate copies them into fields. initView finds the data
 * group whose name matches the country and adds one row per Quote to the result container. Each
 * row comes from createItemView, which gets the weight-based shipping cost from calcShipPrice and
 * then adds a 10% service fee and a fixed handling fee to the goods price. The header shows the
 * country and the weight and price that were entered.
 */
package com.bellavio.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bellavio.app.BellavioApplication;
import com.bellavio.app.R;
import com.bellavio.app.base.BaseFragment;
import com.bellavio.app.model.ItemGroup;
import com.bellavio.app.model.Quote;
import com.bellavio.app.util.AppLog;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;

public class EstimateResultFragment extends BaseFragment {
    @Bind(R.id.title_country) protected TextView mTextViewCountryName;
    @Bind(R.id.title_weightandprice) protected TextView mTextViewHint;
    @Bind(R.id.estimateresult_listlayout) protected LinearLayout mResultContainer;

    protected LayoutInflater layoutInflater;
    protected String countryName;
    protected int totalWeight;
    protected BigDecimal totalPrice;
    /**
     * Fixed clearance fee passed to every row as clearancePrice; new BigDecimal(8.0) is exactly 8.
     */
    protected BigDecimal handlingFee = new BigDecimal(8.0);

    /**
     * The price is stored as a Serializable, and onCreate reads all three values back under the
     * same keys.
     */
    public static EstimateResultFragment newInstance(String countryName, int totalWeight, BigDecimal totalPrice) {
        EstimateResultFragment fragment = new EstimateResultFragment();
        Bundle bundle = new Bundle();
        bundle.putString("BUNDLE_KEY_COUNTRYNAME", countryName);
        bundle.putInt("BUNDLE_KEY_TOTALWEIGHT", totalWeight);
        bundle.putSerializable("BUNDLE_KEY_TOTALPRICE", totalPrice);
        AppLog.log(bundle.toString());
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Row totals use the totalPrice field read in onCreate as the goods price. Example: shipping
     * 30, clearance 8 and goods 62 give a service fee of (30+8+62)×0.1 = 10.0 and a total of
     * 62+30+10.0+8 = 110.0.
     */
    public View createItemView(LayoutInflater inflater, String name
        , BigDecimal price, BigDecimal clearancePrice, BigDecimal baseShip, BigDecimal weightShip
        , int weight, int baseWeight, int step) {
        final View item = inflater.inflate(R.layout.item_estimateresult, mResultContainer, false);
        TextView textViewShipmethod = (TextView) item.findViewById(R.id.delivery_methodname);
        TextView textViewSendfee = (TextView) item.findViewById(R.id.delivery_shipprice);
        TextView textViewServicefee = (TextView) item.findViewById(R.id.delivery_serviceprice);
        TextView textViewHandlingfee = (TextView) item.findViewById(R.id.delivery_clearanceprice);
        TextView textViewTotalprice = (TextView) item.findViewById(R.id.delivery_totalprice);

        BigDecimal sendPrice =  calcShipPrice(weight, baseWeight, step, baseShip, weightShip);
        BigDecimal servicePrice = sendPrice.add(clearancePrice).add(totalPrice).multiply(new BigDecimal(0.1));
        // The service fee and the total are each rounded half-up to one decimal place before
        // display.
        servicePrice = servicePrice.setScale(1, RoundingMode.HALF_UP);
        BigDecimal prodPrice = totalPrice.add(sendPrice).add(servicePrice).add(clearancePrice);
        prodPrice = prodPrice.setScale(1, RoundingMode.HALF_UP);

        textViewShipmethod.setText(name);
        textViewSendfee.setText(getResources().getString(R.string.money, sendPrice.toString()));
        textViewServicefee.setText(getResources().getString(R.string.money, new DecimalFormat("0.0").format(servicePrice)));
        textViewHandlingfee.setText(getResources().getString(R.string.money, clearancePrice.toString()));
        textViewTotalprice.setText(getResources().getString(R.string.money, new DecimalFormat("0.0").format(prodPrice)));

        return item;
    }

    /**
     * Returns sendPrice plus weightSendPrice times the number of started steps of size step above
     * baseWeight, so the excess is rounded up to whole steps. Example with baseWeight 1000 and
     * step 500: weight 1000 adds nothing, 1200 adds one step, 2500 adds three and 2600 adds four.
     */
    protected BigDecimal calcShipPrice(int weight, int baseWeight, int step, BigDecimal sendPrice, BigDecimal weightSendPrice) {
        BigDecimal price = sendPrice;
        int reminder = weight - baseWeight;

        if (reminder > 0) {
            // step must be non-zero here, because integer division by zero throws
            // ArithmeticException once weight exceeds baseWeight.
            int stepCount = reminder / step;
            if (stepCount > 0) {
                if (reminder - stepCount * step > 0) {
                    stepCount++;
                }
                price = price.add( weightSendPrice.multiply(new BigDecimal(stepCount)) );
            } else {
                price = price.add( weightSendPrice );
            }
        }

        return price;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_estimate_result;
    }

    @Override
    public void initView(View view) {
        ArrayList<ItemGroup> itemsList = BellavioApplication.getInstance().getDataList();

        ArrayList<Quote> items=null;
        ItemGroup itemGroup=null;
        // Linear search by exact name. A null countryName matches nothing, which leaves the
        // container empty while the header is still filled.
        for(int i=0; i<itemsList.size(); ++i) {
            ItemGroup group = itemsList.get(i);
            if(group.getName().equals(countryName)) {
                itemGroup = group;
                break;
            }
        }
        if(itemGroup != null) {
            items = itemGroup.getItems();
            layoutInflater = getActivity().getLayoutInflater();
            for (int i = 0; i < items.size(); ++i) {
                Quote quote = items.get(i);
                String name = quote.getName();
                BigDecimal baseShipPrice = quote.getPrice();
                BigDecimal weightShipPrice = quote.getTotal();
                int baseWeight = quote.getCount();
                // Quote fields are mapped by position: getPrice is the base shipping price,
                // getTotal the per-step price, getCount the base weight and getRank the step size.
                int step = quote.getRank();

                // The arguments line up with createItemView as price = totalPrice and
                // clearancePrice = handlingFee.
                View view1 = createItemView(layoutInflater, name, totalPrice, handlingFee, baseShipPrice, weightShipPrice, totalWeight, baseWeight, step);
                if (view1 != null) {
                    mResultContainer.addView(view1);
                }
            }
        }

        mTextViewCountryName.setText(countryName);
        mTextViewHint.setText(getResources().getString(R.string.estimateresult_weightandprice, totalWeight, totalPrice.toString()));

        super.initView(view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments the fields keep their defaults, so countryName and totalPrice stay
        // null.
        Bundle args = getArguments();
        if(args != null) {
            countryName = args.getString("BUNDLE_KEY_COUNTRYNAME");
            totalWeight = args.getInt("BUNDLE_KEY_TOTALWEIGHT");
            totalPrice = (BigDecimal) args.getSerializable("BUNDLE_KEY_TOTALPRICE");
        }
    }
}
