/*
 * Shows a cancelable dialog with a paged gallery of four app promotions and yes, no and rate
 * buttons. The constructor sizes the root layout to the screen and derives the pager size from the
 * orientation, and the adapter reads those sizes when it builds each page. Each page shows an
 * asset image, and tapping it passes that app's package name to UtilLib.showDetailApp. A Handler
 * chain, started by the constructor and again by show(), moves the pager back and forth every
 * three seconds until the dialog is no longer showing. Button releases go to an optional
 * IButtonMoreDialogClick listener; without one, yes finishes the hosting Activity.
 */
package com.welsatra.brickgame.breakbrick;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import facebook.libs.myinterface.IButtonMoreDialogClick;
import facebook.libs.util.UtilActivity;
import facebook.libs.util.UtilDialog;
import facebook.libs.util.UtilLib;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONException;

public class DialogMoreAppViewPage extends Dialog {

    public DialogMoreAppViewPage(Context context) {
        super(context);

        // Kept for the touch handler and the page adapter, which both need it after the
        // constructor returns.
        this.context = context;
        UtilDialog.setBackGroundTras(this);
        this.setCancelable(true);

        // Must come before the findViewById calls below, which look up views in this layout.
        this.setContentView(R.layout.dialog_moreapp);

        Button btn_yes = findViewById(R.id.btn_yes);
        Button btn_no = findViewById(R.id.btn_no);
        Button btn_rate = findViewById(R.id.btn_rate);

        // All three buttons share one touch handler, which dispatches on the view id.
        handlerButton(btn_yes);
        handlerButton(btn_no);
        handlerButton(btn_rate);

        // The cast throws ClassCastException unless the dialog is built with an Activity context;
        // the yes button's default action also relies on it.
        Activity mActivity = (Activity) context;

        SCREENWIDTH = UtilActivity.getWidthScreen(mActivity);

        LAYOUT_WIDTH = SCREENWIDTH;
        LAYOUT_HIEGHT = UtilActivity.getHeightScreen(mActivity);

        RelativeLayout layoutRoot = findViewById(R.id.layoutRoot);
        //landscape
        if (mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            layoutRoot.getLayoutParams().width = LAYOUT_WIDTH;
            layoutRoot.getLayoutParams().height = LAYOUT_HIEGHT;
            // Landscape: the pager takes 70% of the screen height and a width in the ratio
            // 750:417. Dividing by 10 first truncates, so a 1085 px height gives 108*7 = 756, and
            // the width is 756*750/417 = 1359.
            HIEGHT_VIEWPAGER = LAYOUT_HIEGHT / 10 * 7;
            WIDTH_VIEWPAGER = (HIEGHT_VIEWPAGER * 750 / 417);

        } else {//portrait
            layoutRoot.getLayoutParams().width = LAYOUT_WIDTH;
            layoutRoot.getLayoutParams().height = LAYOUT_HIEGHT;
            // Portrait: the pager takes 80% of the screen width and is 1.5 times as tall. A 1080
            // px width gives 108*8 = 864 wide and 864*750/500 = 1296 high.
            WIDTH_VIEWPAGER = LAYOUT_WIDTH / 10 * 8;
            HIEGHT_VIEWPAGER = WIDTH_VIEWPAGER * 750 / 500;

        }


        LinearLayout layoutBottom = findViewById(R.id.layoutBottom);
        // Gives the button row the same width as the pager.
        layoutBottom.getLayoutParams().width = WIDTH_VIEWPAGER;

        mViewPager = findViewById(R.id.view_pager);
        mViewPager.getLayoutParams().width = WIDTH_VIEWPAGER;
        mViewPager.getLayoutParams().height = HIEGHT_VIEWPAGER;

        // The pager size is already set here, and instantiateItem reads it for every page image.
        mViewPager.setAdapter(new ItemAdapter());

        // Paging runs every 3 seconds while the dialog shows: show() starts it again, and a tick
        // that finds the dialog closed stops it.
        autoNext(3000);
    }



    Context context;

    /**
     * Acts like a click with press feedback. The view dims to 0.7 alpha on touch-down and goes
     * back to full alpha when the finger leaves the button or lifts. The action runs only on a
     * release inside the bounds captured at touch-down.
     */
    public void handlerButton(final View view) {
        view.setOnTouchListener(new View.OnTouchListener() {



            private Rect rect;

            public boolean onTouch(View v, MotionEvent event) {
                boolean handled = true;
                // The out-of-bounds test runs before the ACTION_UP test, so a finger lifted
                // outside the button takes that branch and triggers nothing.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    view.setAlpha(0.7f);
                    // Bounds are in the parent's coordinates, so later event positions are shifted
                    // by the view's left and top before the test.
                    rect = new Rect(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
                } else if (!rect.contains(v.getLeft() + (int) event.getX(), v.getTop() + (int) event.getY())) {
                    // User moved outside bounds
                    view.setAlpha(1.0f);
                    // Returning false passes this event on to the view's own touch handling.
                    handled = false;
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    view.setAlpha(1.0f);
                    switch (v.getId()) {
                        case R.id.btn_yes:


                            // A listener replaces the default action. Without one, yes finishes
                            // the Activity and closes the dialog.
                            if (moreDialogClick != null) {
                                moreDialogClick.onclickYes(v);
                            }else{
                                ((Activity) context).finish();
                                dismiss();
                            }

                            break;
                        case R.id.btn_no:
                            // The dialog closes before the listener is told, so the listener runs
                            // with the dialog already dismissed.
                            dismiss();
                            if (moreDialogClick != null) {
                                moreDialogClick.onclickNo(v);
                            }
                            break;

                        case R.id.btn_rate:
                            // Always opens the detail for this app's own package, and the dialog
                            // stays open afterward.
                            UtilLib.showDetailApp(context, context.getPackageName());
                            if (moreDialogClick != null) {
                                moreDialogClick.onclickRate(v);
                            }
                            break;

                        default:
                            break;
                    }
                }
                return handled;
            }
        });
    }

    ViewPager mViewPager;
    /**
     * Pixel sizes worked out once in the constructor; LAYOUT_* hold the full screen size.
     */
    int WIDTH_VIEWPAGER = 0;
    int HIEGHT_VIEWPAGER = 0;
    int hview = 0;
    int SCREENWIDTH = 0;
    int LAYOUT_WIDTH = 0;
    int LAYOUT_HIEGHT = 0;

    /**
     * Each position n uses entry n of a fixed list and the asset image app(n+1).jpg.
     */
    class ItemAdapter extends PagerAdapter {

        JSONArray mArray;

        public ItemAdapter() {

            // Four entries, each with a name and a packagename. Only packagename is read, and the
            // order fixes the page order.
            String data = "[";
            data += "{\"name\":\"Candy Block Puzzle\","
                    + "\"packagename\":\"com.dggame.candy.blockpuzzle.puzzle1010\"}"
                    + ",";
            data += "{\"name\":\"Jewel Pop Puzzle\","
                    + "\"packagename\":\"com.dggame.jewel.pop.puzzle.jewel2016\"}"
                    + ",";
            data += "{\"name\":\"Gold Miner 2016\","
                    + "\"packagename\":\"com.dggame.goldminer2016\"}"
                    + ",";

            data += "{\"name\":\"Candy Star Classic\","
                    + "\"packagename\":\"com.candy.star.mainia\"}";

            data += "]";


            try {
                mArray = new JSONArray(data);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        @Override
        public int getCount() {
            // The parsed list has four entries, so there are four pages.
            return mArray.length();
        }

        @Override
        public Object instantiateItem(View container, int position) {
            // A new view is inflated for each page the pager asks for. It is added to the pager
            // and also serves as that page's key.
            View view = View.inflate(context, R.layout.dialog_viewpagemoreapp, null);

            ImageView icon = view.findViewById(R.id.icon);
            // The image fills the whole pager area.
            icon.getLayoutParams().width = WIDTH_VIEWPAGER;
            icon.getLayoutParams().height = HIEGHT_VIEWPAGER;


            try {
                final String packagename = mArray.getJSONObject(position).getString("packagename");


                // Position 0 maps to DialogMoreAppViewPage/app1.jpg, position 3 to app4.jpg.
                String path="DialogMoreAppViewPage/app"+(position+1)+".jpg";

                // Try-with-resources closes the asset stream. If the asset is missing, the error
                // is logged and the page stays blank but can still be tapped.
                try (InputStream ims = context.getAssets().open(path)) {
                    Bitmap mBitmap=BitmapFactory.decodeStream(ims);
                    // The decoded image is scaled to the pager's height and width before it is
                    // shown.
                    mBitmap=UtilLib.getResizedBitmap(mBitmap,HIEGHT_VIEWPAGER,WIDTH_VIEWPAGER);
                    icon.setImageBitmap(mBitmap);


                }
                catch(IOException ex) {
                    ex.printStackTrace();
                }

                // The whole page is the tap target, not just the image.
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        UtilLib.showDetailApp(context, packagename);
                    }
                });

            } catch (JSONException e) {
                // If the entry cannot be read, the page is still added, but with no image and no
                // tap action.
                e.printStackTrace();
            }


            ((ViewPager) container).addView(view);

            return view;
        }

        /**
         * Removes the same view that instantiateItem returned as the key for this position.
         */
        @Override
        public void destroyItem(View collection, int position, Object view) {
            ((ViewPager) collection).removeView((View) view);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // An identity check is enough because the key object is the page view itself.
            return view == object;
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            super.finishUpdate(container);
        }

    }

    /**
     * Bound to the looper of the thread that builds the dialog.
     */
    Handler mHandlerAuto = new Handler();

    public void autoNext(final int delay) {
        // Each tick reposts itself, so one call keeps paging every delay ms while the dialog
        // shows. A pending tick is dropped first, so there is one chain at most.
        mHandlerAuto.removeCallbacksAndMessages(null);
        // The callback runs on the looper of the thread that built the dialog.
        mHandlerAuto.postDelayed(new Runnable() {

            @Override
            public void run() {
                // A tick after the dialog has closed ends the chain; show() starts it again.
                if (!isShowing()) {
                    return;
                }
                if (mViewPager != null) {
                    // Ping-pong paging, forward to the last page and then back to the first.
                    // Reaching an end only flips pagingBack, so that tick shows no change. With 4
                    // pages the sequence is 0,1,2,3,3,2,1,0,0,1.
                    if (!pagingBack) {
                        // The forward step requires the next index to be below the page count, so
                        // with 4 pages it stops at index 3.
                        if (mViewPager.getCurrentItem() + 1 < mViewPager.getAdapter().getCount()) {
                            mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);

                        } else {
                            pagingBack = true;
                        }
                    } else {
                        if (mViewPager.getCurrentItem() - 1 >= 0) {
                            mViewPager.setCurrentItem(mViewPager.getCurrentItem() - 1);
                        } else {
                            pagingBack = false;
                        }
                    }
                }
                // When this runs, the current tick has already left the queue, so the removal
                // inside autoNext clears nothing and the chain goes on.
                autoNext(delay);

            }
        }, delay);

    }

    /**
     * Not reset in show(), so a reopened dialog keeps paging in the direction it had when it
     * closed.
     */
    boolean pagingBack = false;

    @Override
    public void show() {
        super.show();
        // Replaces any tick still pending from the constructor, so the first page change comes 3
        // seconds after the dialog appears.
        autoNext(3000);
    }

    /**
     * Optional; when null, each button uses its default action.
     */
    IButtonMoreDialogClick moreDialogClick;

    public IButtonMoreDialogClick getMoreDialogClick() {
        return moreDialogClick;
    }

    public void setMoreDialogClick(IButtonMoreDialogClick moreDialogClick) {
        this.moreDialogClick = moreDialogClick;
    }
}
