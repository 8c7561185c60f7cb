// Stand-in for the XPopup library (not served by any registry): only the members this app calls.
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;

public class XPopup {
    public static class Builder {
        private boolean shadowBg = true, backDismiss = true, outsideDismiss = true;

        public Builder(Context context) {
        }

        /** Popups here stay reusable after dismiss, so this flag changes nothing. */
        public Builder isDestroyOnDismiss(boolean destroy) {
            return this;
        }

        public Builder hasShadowBg(boolean has) {
            shadowBg = has;
            return this;
        }

        public Builder dismissOnBackPressed(boolean dismiss) {
            backDismiss = dismiss;
            return this;
        }

        public Builder dismissOnTouchOutside(boolean dismiss) {
            outsideDismiss = dismiss;
            return this;
        }

        /** The overlay sits inside the activity's content, never under the navigation bar. */
        public Builder hasNavigationBar(boolean has) {
            return this;
        }

        public BasePopupView asCustom(BasePopupView popup) {
            popup.applyOptions(shadowBg, backDismiss, outsideDismiss);
            return popup;
        }
    }
}
