package app.blockorder;

import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.db.IconItem;
import app.feedback.ClickFeedback;
import kr.co.brivitia.bokgi.diary.BlockActivity;
import kr.co.brivitia.bokgi.settings.StoreActivity;

/**
 * The type decides the owner. With 0 it opens the order dialog for a BlockActivity; any other
 * value starts a purchase from a StoreActivity.
 */
public final class OrderClickListener implements View.OnClickListener {

    public final Object owner;
    public final Object payload;

    public final int type;

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                BlockActivity activity = (BlockActivity) owner;
                IconItem icon = (IconItem) payload;
                ClickFeedback.play(view.getContext());
                BlockOrderDialog3 dialog = new BlockOrderDialog3();
                dialog.moveListener = activity.self;
                dialog.blockInfo = icon;
                dialog.blocks = activity.blockList;
                dialog.iconIndex = activity.skinIdx;
                dialog.B0(activity.I(), "orderDialog");
                return;
            default:

        }
        // For a non-zero type, owner must be a StoreActivity and payload a list of q2.g_2.
        StoreActivity store = (StoreActivity) owner;
        List items = (List) payload;
        ClickFeedback.play(view.getContext());
        ArrayList<q2.e.b_2> productList = new ArrayList<>();
        Iterator iterator = items.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                break;
            }

            q2.g_2 item = (q2.g_2) iterator.next();
            // Only the first product whose c is "heart" is added. If none matches, the request
            // goes out with an empty list.
            if (item.c.contentEquals("heart")) {
                q2.e.b_2.a_2 productBuilder = new q2.e.b_2.a_2();
                productBuilder.b(item);
                productList.add(productBuilder.a());
                break;
            }
        }

        q2.e.a_2 requestBuilder = new q2.e.a_2();
        requestBuilder.b(productList);
        q2.e request = requestBuilder.a();
        store.billingClient.j(store.self, request);
    }


    public OrderClickListener(f.e owner, Object payload, int type) {
        this.owner = owner;
        this.payload = payload;
        this.type = type;
    }
}
