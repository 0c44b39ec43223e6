/*
 * Shows the outcome of an order entirely from its arguments, which must be non-null, and on
 * success empties the local cart for the signed-in user. The "codthankyou" flag chooses which
 * title and message keys are read. The product count is put in place of "%1$s" in the language's
 * total text. The price is formatted with "##,###,##0.##", so 1234.5 shows as "1,234.5" and 2.0 as
 * "2".
 */
package com.pelrovo.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelrovo.R;
import com.pelrovo.comman.db.helpers.DBService;
import com.pelrovo.comman.services.gsonvo.GetLanguageData;
import com.pelrovo.comman.services.webservice.PostParseGet;
import com.pelrovo.comman.utils.Tags;
import com.pelrovo.controllers.MainActivity;

import java.text.DecimalFormat;

/**
 * The result of an order: "codsuccess" when it was placed ("codthankyou"), otherwise
 * "final_order_status_title" and "final_order_status_msg"; then the order id, the number of
 * products and the total. Back (or the home button) leaves the checkout for the home screen.
 */
public class FragmentConfirmOrder extends CartFragments {
    MainActivity mainActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainActivity = (MainActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_confirm_order, container, false);
        GetLanguageData.GetLanguage mGetLanguage = new PostParseGet(mainActivity).getLangDataObj(mainActivity);
        // Every value below is read from these arguments; a null bundle throws on the first read.
        Bundle arguments = getArguments();
        TextView mTextViewTitle = (TextView) view.findViewById(R.id.fragment_confirm_order_textview_title);
        TextView mTextViewMsg = (TextView) view.findViewById(R.id.fragment_confirm_order_textview_msg);
        // A missing flag reads as false and takes the status-message branch.
        if (arguments.getBoolean("codthankyou")) {
            mTextViewTitle.setText(arguments.getString("codsuccess"));
            // On success only the title is shown.
            mTextViewMsg.setVisibility(View.GONE);
            // The placed order took the cart's lines on the server; the local cart follows.
            new DBService().deleteAllCartItem(mainActivity, new PostParseGet(mainActivity).getUserDataObj(mainActivity).getData().getUser().getQes_app_user_id());
            // Resets the cart badge to match the local cart that was just emptied.
            mainActivity.updateCartCount(0);
        } else {
            mTextViewTitle.setText(arguments.getString("final_order_status_title"));
            mTextViewMsg.setText(arguments.getString("final_order_status_msg"));
        }
        ((TextView) view.findViewById(R.id.fragment_confirm_order_textview_order_id)).setText("# " + arguments.getString(Tags.FINAL_ORDER_ID));
        ((TextView) view.findViewById(R.id.fragment_confirm_order_textview_total_items)).setText(mGetLanguage.getStrtotal().replace("%1$s", getString(R.string.dynamic_val, arguments.getString("totalproducts"))));
        ((TextView) view.findViewById(R.id.fragment_confirm_order_textview_total_price)).setText(Tags.LABEL_DOLLAR_SIGN + new DecimalFormat("##,###,##0.##").format(arguments.getDouble("totalprice")));
        TextView mTextViewHome = (TextView) view.findViewById(R.id.fragment_confirm_order_textview_home);
        mTextViewHome.setText(mGetLanguage.getHome());
        mTextViewHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does the same as the system back key.
                mainActivity.onBackPressed();
            }
        });
        return view;
    }
}
