/*
 * Sends a feedback message for the signed-in user and reports the server's answer. The send label
 * trims the text and rejects an empty message with a snackbar. Otherwise it hides the keyboard and
 * starts loader 0. FeedbackExecutor posts the message on the loader's background thread and stores
 * the reply in serverResponseVO. onLoadFinished then shows an error or the server's message and
 * pops the screen on status "1".
 */
package com.pelrovo.views;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.pelrovo.R;
import com.pelrovo.comman.loaders.LoaderTask;
import com.pelrovo.comman.loaders.TaskExecutor;
import com.pelrovo.comman.services.gsonvo.GetLanguageData;
import com.pelrovo.comman.services.gsonvo.GetLoginData;
import com.pelrovo.comman.services.webservice.FetchFeedbackService;
import com.pelrovo.comman.services.webservice.PostParseGet;
import com.pelrovo.comman.utils.AllURL;
import com.pelrovo.comman.utils.CommonHelper;
import com.pelrovo.comman.utils.Snackbar;
import com.pelrovo.comman.utils.Tags;
import com.pelrovo.controllers.MainActivity;
import com.pelrovo.vos.ServerResponseVO;

/**
 * The drawer's feedback page (signed-in users only): a message sent to the store as the signed-in user.
 */
public class FragmentFeedback extends NonCartFragment {

    View fragmentView;
    PostParseGet postParseGet;
    CommonHelper commonHelper;
    GetLanguageData.GetLanguage mGetLanguage;
    /**
     * Read once in onCreate; a user object missing anywhere along the chain throws there.
     */
    GetLoginData.User user;
    /**
     * Written by FeedbackExecutor on the background thread and read in onLoadFinished.
     */
    ServerResponseVO serverResponseVO;
    EditText mEditTextMessage;
    /**
     * Set on the click before the loader starts and read by FeedbackExecutor, so the request sends
     * the text as it was at the tap.
     */
    String mStringMessage = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainActivity = (MainActivity) getActivity();
        postParseGet = new PostParseGet(mainActivity);
        commonHelper = new CommonHelper();
        user = postParseGet.getUserDataObj(mainActivity).getData().getUser();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.fragment_feedback, container, false);
        mGetLanguage = postParseGet.getLangDataObj(mainActivity);
        TextView title = (TextView) fragmentView.findViewById(R.id.fragment_feedback_textview_title);
        title.setText(mGetLanguage.getFeedback());
        mEditTextMessage = (EditText) fragmentView.findViewById(R.id.fragment_feedback_edittext_message);
        mEditTextMessage.setHint(mGetLanguage.getComment());
        TextView send = (TextView) fragmentView.findViewById(R.id.fragment_feedback_textview_send);
        send.setText(mGetLanguage.getSubmit());
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed so that a message of only spaces counts as empty.
                mStringMessage = mEditTextMessage.getText().toString().trim();
                if (mStringMessage.equalsIgnoreCase("")) {
                    Snackbar.with(mainActivity).text(mGetLanguage.getEnterfeedback()).show(mainActivity);
                } else {
                    commonHelper.hideKeyboard(mainActivity);
                    feedbackExecute();
                }
            }
        });
        return fragmentView;
    }

    public void feedbackExecute() {
        // restartLoader makes a new loader on every tap rather than reusing a finished one.
        getLoaderManager().restartLoader(0, null, new LoaderManager.LoaderCallbacks<TaskExecutor>() {
            @Override
            public Loader<TaskExecutor> onCreateLoader(int id, Bundle args) {
                return new LoaderTask<TaskExecutor>(mainActivity, new FeedbackExecutor(mainActivity, null));
            }

            @Override
            public void onLoadFinished(Loader<TaskExecutor> loader, TaskExecutor data) {
                if (isAdded()) {
                    // The finished loader is destroyed so that its result is not delivered again.
                    getLoaderManager().destroyLoader(0);
                    if (PostParseGet.isNetError) {
                        Snackbar.with(mainActivity).text(mGetLanguage.getCheckinternet()).show(mainActivity);
                    } else if (PostParseGet.isOtherError) {
                        Snackbar.with(mainActivity).text(mGetLanguage.getNotabletocommunicatewithserver()).show(mainActivity);
                    } else if (serverResponseVO != null && serverResponseVO.getStatus() != null) {
                        // The server's message is shown for every status; only status "1" also
                        // leaves the screen.
                        Snackbar.with(mainActivity).text(serverResponseVO.getMsg()).show(mainActivity);
                        if (serverResponseVO.getStatus().equalsIgnoreCase("1")) {
                            // Pops this screen off the back stack, returning to the previous one.
                            mainActivity.getSupportFragmentManager().popBackStack();
                        }
                    }
                }
            }

            @Override
            public void onLoaderReset(Loader<TaskExecutor> loader) {
            }
        });
    }

    public class FeedbackExecutor extends TaskExecutor {
        protected FeedbackExecutor(Context context, Bundle bundle) {
            super(context, bundle);
        }

        @Override
        protected Object runInBackground() {
            // Any exception is printed and swallowed; serverResponseVO is then not assigned on
            // this call.
            try {
                // Posts the user id, email and trimmed message to NEW_CRM1_URL +
                // FeedbackWebservice.
                serverResponseVO = new FetchFeedbackService().sendFeedback(mainActivity, AllURL.NEW_CRM1_URL + Tags.FeedbackWebservice,
                        user.getQes_app_user_id(), user.getApp_user_email(), mStringMessage);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }
}
