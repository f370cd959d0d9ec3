/*
 * Builds an action sheet entirely in code inside a DialogFragment. Builder collects the title,
 * items, tag and listener. show() puts the title and items into the fragment's arguments, assigns
 * the listener directly to the field and shows the fragment. onCreateDialog sizes a title-less,
 * bottom-aligned, full-width dialog around createView, which reads the arguments back into a
 * rounded group of rows and a separate cancel row. The listener is not in the arguments, so a
 * fragment rebuilt from its arguments has none, and its item clicks only dismiss.
 */
package com.eldaza.sychandroidapp.widget;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Bottom sheet listing items under a title, with a cancel entry. A tap on an item closes the sheet
 * and reports the item's index. Shown through build(fragmentManager)...show().
 */
public class AndroidActionSheetFragment extends DialogFragment {

    /**
     * Argument keys shared by Builder.show() (write) and createView (read).
     */
    private static final String ARG_TITLE = "title";
    private static final String ARG_ITEMS = "items";

    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int which);
    }

    public static Builder build(FragmentManager fragmentManager) {
        return new Builder(fragmentManager);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog's own title is removed so that only the views built by createView appear.
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(createView());
        Window window = dialog.getWindow();
        // A transparent window background lets the rounded white corners and the 8dp outer padding
        // show through.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return dialog;
    }

    private View createView() {
        // Expects the arguments that Builder.show() sets. Without setItems the array is null, and
        // items.length below throws NullPointerException.
        String title = getArguments().getString(ARG_TITLE);
        String[] items = getArguments().getStringArray(ARG_ITEMS);

        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(dp(8), dp(8), dp(8), dp(8));

        LinearLayout group = new LinearLayout(getActivity());
        group.setOrientation(LinearLayout.VERTICAL);
        // The title and items share one rounded block; the cancel row gets its own block, 8dp
        // below.
        group.setBackground(roundBackground());
        root.addView(group, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        if (!TextUtils.isEmpty(title)) {
            TextView tvTitle = createText(title, 13, Color.parseColor("#8F8F8F"));
            tvTitle.setPadding(dp(12), dp(12), dp(12), dp(12));
            group.addView(tvTitle);
        }
        for (int i = 0; i < items.length; i++) {
            // A divider goes before every item except the first item when there is no title. For
            // example, a title with 3 items gives 3 dividers, and no title with 3 items gives 2.
            if (i > 0 || !TextUtils.isEmpty(title)) {
                View line = new View(getActivity());
                line.setBackgroundColor(Color.parseColor("#E0E0E0"));
                // A height of 1 is one pixel, not 1dp.
                group.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            }
            final int which = i;
            TextView tvItem = createText(items[i], 16, Color.parseColor("#333333"));
            tvItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The sheet closes before the listener hears the index, which is the item's
                    // position in the items array.
                    dismiss();
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(which);
                    }
                }
            });
            group.addView(tvItem);
        }

        // Cancel only dismisses; the listener is not called.
        TextView tvCancel = createText("取消", 16, Color.parseColor("#333333"));
        tvCancel.setBackground(roundBackground());
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        cancelParams.topMargin = dp(8);
        root.addView(tvCancel, cancelParams);
        return root;
    }

    /**
     * Every row is centred with 12dp side and 14dp vertical padding; the title replaces this with
     * 12dp on all sides.
     */
    private TextView createText(String text, int sp, int color) {
        TextView textView = new TextView(getActivity());
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        textView.setTextColor(color);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(dp(12), dp(14), dp(12), dp(14));
        return textView;
    }

    /**
     * A new drawable is built on each call, so the item block and the cancel row do not share
     * drawable state.
     */
    private GradientDrawable roundBackground() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.WHITE);
        drawable.setCornerRadius(dp(8));
        return drawable;
    }

    /**
     * The cast truncates; for example, at a density of 2.625, 12dp becomes 31.5 and then 31 px.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public static class Builder {

        public enum CHOICE {
            ITEM
        }

        private FragmentManager mFragmentManager;
        private String mTitle;
        /**
         * Passed as the fragment tag to FragmentManager; it may be null.
         */
        private String mTag;
        private String[] mItems;
        private OnItemClickListener mOnItemClickListener;

        public Builder(FragmentManager fragmentManager) {
            mFragmentManager = fragmentManager;
        }

        /**
         * ITEM, a list of items to pick one from, is the only kind of sheet.
         */
        public Builder setChoice(CHOICE choice) {
            return this;
        }

        public Builder setTitle(String title) {
            mTitle = title;
            return this;
        }

        public Builder setTag(String tag) {
            mTag = tag;
            return this;
        }

        public Builder setItems(String[] items) {
            mItems = items;
            return this;
        }

        public Builder setOnItemClickListener(OnItemClickListener listener) {
            mOnItemClickListener = listener;
            return this;
        }

        /**
         * Each call shows a new sheet, so a kept Builder can be shown again.
         */
        public AndroidActionSheetFragment show() {
            AndroidActionSheetFragment fragment = new AndroidActionSheetFragment();
            Bundle args = new Bundle();
            args.putString(ARG_TITLE, mTitle);
            args.putStringArray(ARG_ITEMS, mItems);
            fragment.setArguments(args);
            fragment.mOnItemClickListener = mOnItemClickListener;
            // DialogFragment.show commits a transaction that adds the fragment under the given
            // tag.
            fragment.show(mFragmentManager, mTag);
            return fragment;
        }
    }
}
