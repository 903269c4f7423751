/*
 * Checks the answer envelope that the app's JSON handler splits into success and failure, and the
 * user summary that UserAccount.parse reads from an answer's data. A recorder subclass keeps one
 * line naming the hook that fired, so each case compares a single string.
 */
package com.bellavio.app.net;

import com.bellavio.app.host.AppTestRunner;
import com.bellavio.app.model.UserAccount;
import com.bellavio.app.util.AppPrefs;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.math.BigDecimal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The rules every screen rests on: the answer envelope, and the user summary read from it. */
@RunWith(AppTestRunner.class)
public class ResponseRulesTest {

    /** Records which way the handler passed an answer on. */
    private static class Recorder extends DefaultJsonResponseHandler {
        /**
         * Stays null if neither hook runs.
         */
        String outcome;

        @Override
        protected void handleSuccess(int code, String msg, JSONObject data, String tag) {
            outcome = "success " + msg + " " + data;
        }

        @Override
        protected void handleFailure(int code, String msg, String tag) {
            outcome = "failure " + code + " " + msg;
        }
    }

    private static String answer(String json) throws Exception {
        Recorder recorder = new Recorder();
        // Each answer is given as an HTTP 200 with a null second argument, so only the JSON body
        // decides the outcome.
        recorder.onSuccess(200, null, new JSONObject(json));
        return recorder.outcome;
    }

    @Test
    public void envelopeSplitsSuccessFromFailure() throws Exception {
        assertEquals("success ok {\"n\":1}", answer("{\"code\":0,\"data\":{\"n\":1}}"));
        assertEquals("failure 7 busy", answer("{\"code\":7,\"msg\":\"busy\",\"data\":{}}"));
        // Code 0 alone is not enough: data as an array, or no data at all, both become failure
        // 400.
        assertEquals("failure 400 invalid response", answer("{\"code\":0,\"data\":[1]}"));
        assertEquals("failure 400 invalid response", answer("{\"code\":0}"));
    }

    @Test
    public void userSummaryCountsItemsByStatusAndKeepsTheStoredCredential() throws Exception {
        AppPrefs.putString("KEY_LASTLOGINED_USER_CREDENTIAL", "stored");
        UserAccount user = UserAccount.parse(new JSONObject("{\"status\":1,\"cartNum\":3,"
                + "\"items\":[{\"t\":4,\"v\":2},{\"t\":13,\"v\":3},{\"t\":1,\"v\":1},{\"t\":4,\"v\":1}],"
                + "\"user\":{\"point\":\"12\",\"balance\":5.5,\"cost\":0,\"discount\":0.9,\"account\":\"a@b.c\"}}"));
        // Item count sums every v: 2 + 3 + 1 + 1 = 7; type 4 sums 2 + 1 = 3; type 13 gives 3.
        assertEquals(7, user.getItemCount());
        assertEquals(3, user.getTypeFourCount());
        assertEquals(3, user.getTypeThirteenCount());
        assertEquals(3, user.getCartNum());
        // The credential comes from prefs, as the JSON carries none.
        assertEquals("stored", user.getCredential());
        assertEquals(new BigDecimal("5.5"), user.getBalance());

        // A negative status yields null instead of an account.
        assertNull(UserAccount.parse(new JSONObject("{\"status\":-1}")));
    }
}
