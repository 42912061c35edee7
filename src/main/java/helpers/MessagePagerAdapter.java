/*
 * Feeds a ViewPager one fragment per message in the list given to setMessages. That call must come
 * before the pager asks for pages, because getCount and getItem read the list directly. Each page
 * receives only its message's content, copied into an arguments bundle, and MessagePage shows it
 * as centred text.
 */
package helpers;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.datamanager.Message;

import java.util.List;

/**
 * One page per message. Pages are built anew on notifyDataSetChanged, so a removed message no
 * longer shows.
 */
public class MessagePagerAdapter extends FragmentStatePagerAdapter {
    private List<Message> messages;

    public MessagePagerAdapter(FragmentManager fragmentManager) {
        // With this behaviour only the page in view reaches the resumed state; neighbouring pages
        // stay started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public void setMessages(List<Message> messages) {
        this.messages = messages;
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Fragment getItem(int position) {
        Bundle args = new Bundle();
        // The text travels in the arguments bundle, so a page recreated from saved fragment state
        // still has it without any reference to the list.
        args.putString("content", messages.get(position).getContent());
        Fragment page = new MessagePage();
        page.setArguments(args);
        return page;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    public static class MessagePage extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            TextView text = new TextView(getContext());
            text.setGravity(Gravity.CENTER);
            // The text size is in scaled pixels, while the padding is in raw pixels.
            text.setTextSize(22);
            text.setPadding(32, 32, 32, 32);
            text.setText(getArguments().getString("content"));
            return text;
        }
    }
}
