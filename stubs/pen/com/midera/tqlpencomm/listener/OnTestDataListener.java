// Stand-in for the pen vendor's SDK (not served by any registry): only the members this app calls.
package com.midera.tqlpencomm.listener;

import com.midera.tqlpencomm.bean.Dot;

/** Second receiver of the pen's dots, set by PenCommAgent.setOnTestDataListener. */
public interface OnTestDataListener {
    void onReceiveDotTest(Dot dot);

    void onReceiveOfflineStrokesTest(Dot dot);

    void onReceiveNumber();
}
