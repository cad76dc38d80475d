/*
 * Shows the sounds of one ProType as a horizontal list, with the selected sound's name, its detail
 * text and a play button. The ProType comes in through the arguments bundle built by newInstance
 * and is read back in onCreate; currentPosition indexes its pronunciation list and survives
 * recreation through the saved state. SoundItemClickListener changes currentPosition and calls
 * showPronunciation, PlayClickListener maps the selected name to a raw clip with getSoundResId and
 * plays it, and updatePlayState switches the button between its spinning and idle looks. onCreate
 * must run before the other methods, since they use proType and resources.
 */
package com.ralsaro.simple.cantonese.ui.pronunciation;

import android.animation.ObjectAnimator;
import android.content.res.Resources;
import android.graphics.drawable.RotateDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageButton;
import android.widget.TextView;

import com.ralsaro.simple.cantonese.R;
import com.ralsaro.simple.cantonese.adapter.PronunciationAdapter;
import com.ralsaro.simple.cantonese.audio.AudioPlayer;
import com.ralsaro.simple.cantonese.entity.ProType;
import com.ralsaro.simple.cantonese.ui.touch.RecyclerItemClickListener;

public class PronunciationDetailFragment extends Fragment {
    /**
     * Package-private so the listener classes in this package can read the sound list.
     */
    ProType proType;
    /**
     * Index of the selected item in proType.getPronunciationList(). SoundItemClickListener writes
     * it and PlayClickListener reads it to pick the clip; it starts at 0, the first sound.
     */
    int currentPosition = 0;
    private View rootView;
    private RecyclerView recyclerView;
    private TextView nameText;
    private TextView detailText;
    private ImageButton playButton;
    /**
     * Set in onCreate. getSoundResId and showPronunciation use it to compare the ProType title
     * against string resources.
     */
    private Resources resources;

    /**
     * Picks a raw audio resource in two steps. First the ProType title, compared with the
     * title_shengmu, title_yunmu and title_shengdiao strings, chooses which table to search; then
     * soundName is matched exactly and case-sensitively within that table. For example,
     * title_yunmu with "aai" gives R.raw.aai, and title_shengdiao with "3" gives R.raw.shang3. A
     * title equal to none of the three strings skips every table and also returns the default. In
     * the title_yunmu table, "m" and "ng" reuse the same clips as the title_shengmu table.
     */
    int getSoundResId(String soundName) {
        // Unmatched names fall back to the "b" sound
        int resId = R.raw.b;
        if (proType.getTitle().equals(resources.getString(R.string.title_shengmu))) {
            // soundName.equals is called on the name itself, so inside a matched table a null name
            // throws NullPointerException.
            if (soundName.equals("b")) {
                resId = R.raw.b;
            } else if (soundName.equals("p")) {
                resId = R.raw.p;
            } else if (soundName.equals("m")) {
                resId = R.raw.m;
            } else if (soundName.equals("f")) {
                resId = R.raw.f;
            } else if (soundName.equals("d")) {
                resId = R.raw.d;
            } else if (soundName.equals("t")) {
                resId = R.raw.t;
            } else if (soundName.equals("n")) {
                resId = R.raw.n;
            } else if (soundName.equals("l")) {
                resId = R.raw.l;
            } else if (soundName.equals("g")) {
                resId = R.raw.g;
            } else if (soundName.equals("k")) {
                resId = R.raw.k;
            } else if (soundName.equals("h")) {
                resId = R.raw.h;
            } else if (soundName.equals("ng")) {
                resId = R.raw.ng;
            } else if (soundName.equals("gw")) {
                resId = R.raw.gw;
            } else if (soundName.equals("kw")) {
                resId = R.raw.kw;
            } else if (soundName.equals("dz")) {
                resId = R.raw.dz;
            } else if (soundName.equals("ts")) {
                resId = R.raw.ts;
            } else if (soundName.equals("w")) {
                resId = R.raw.w;
            } else if (soundName.equals("j")) {
                resId = R.raw.j;
            }
        } else if (proType.getTitle().equals(resources.getString(R.string.title_yunmu))) {
            if (soundName.equals("aa")) {
                resId = R.raw.aa;
            } else if (soundName.equals("aai")) {
                resId = R.raw.aai;
            } else if (soundName.equals("aau")) {
                resId = R.raw.aau;
            } else if (soundName.equals("aam")) {
                resId = R.raw.aam;
            } else if (soundName.equals("aan")) {
                resId = R.raw.aan;
            } else if (soundName.equals("aang")) {
                resId = R.raw.aang;
            } else if (soundName.equals("aap")) {
                resId = R.raw.aap;
            } else if (soundName.equals("aat")) {
                resId = R.raw.aat;
            } else if (soundName.equals("aak")) {
                resId = R.raw.aak;
            } else if (soundName.equals("ai")) {
                resId = R.raw.ai;
            } else if (soundName.equals("au")) {
                resId = R.raw.au;
            } else if (soundName.equals("am")) {
                resId = R.raw.am;
            } else if (soundName.equals("an")) {
                resId = R.raw.an;
            } else if (soundName.equals("ang")) {
                resId = R.raw.ang;
            } else if (soundName.equals("ap")) {
                resId = R.raw.ap;
            } else if (soundName.equals("at")) {
                resId = R.raw.at;
            } else if (soundName.equals("ak")) {
                resId = R.raw.ak;
            } else if (soundName.equals("e")) {
                resId = R.raw.e;
            } else if (soundName.equals("ei")) {
                resId = R.raw.ei;
            } else if (soundName.equals("em")) {
                resId = R.raw.em;
            } else if (soundName.equals("en")) {
                resId = R.raw.en;
            } else if (soundName.equals("eng")) {
                resId = R.raw.eng;
            } else if (soundName.equals("ep")) {
                resId = R.raw.ep;
            } else if (soundName.equals("ek")) {
                resId = R.raw.ek;
            } else if (soundName.equals("i")) {
                resId = R.raw.i;
            } else if (soundName.equals("iu")) {
                resId = R.raw.iu;
            } else if (soundName.equals("im")) {
                resId = R.raw.im;
            } else if (soundName.equals("in")) {
                resId = R.raw.in;
            } else if (soundName.equals("ing")) {
                resId = R.raw.ing;
            } else if (soundName.equals("ip")) {
                resId = R.raw.ip;
            } else if (soundName.equals("it")) {
                resId = R.raw.it;
            } else if (soundName.equals("ik")) {
                resId = R.raw.ik;
            } else if (soundName.equals("o")) {
                resId = R.raw.o;
            } else if (soundName.equals("oi")) {
                resId = R.raw.oi;
            } else if (soundName.equals("ou")) {
                resId = R.raw.ou;
            } else if (soundName.equals("on")) {
                resId = R.raw.on;
            } else if (soundName.equals("ong")) {
                resId = R.raw.ong;
            } else if (soundName.equals("ot")) {
                resId = R.raw.ot;
            } else if (soundName.equals("ok")) {
                resId = R.raw.ok;
            } else if (soundName.equals("oe")) {
                resId = R.raw.oe;
            } else if (soundName.equals("oey")) {
                resId = R.raw.oey;
            } else if (soundName.equals("oen")) {
                resId = R.raw.oen;
            } else if (soundName.equals("oeng")) {
                resId = R.raw.oeng;
            } else if (soundName.equals("oet")) {
                resId = R.raw.oet;
            } else if (soundName.equals("oek")) {
                resId = R.raw.oek;
            } else if (soundName.equals("u")) {
                resId = R.raw.u;
            } else if (soundName.equals("ui")) {
                resId = R.raw.ui;
            } else if (soundName.equals("un")) {
                resId = R.raw.un;
            } else if (soundName.equals("ung")) {
                resId = R.raw.ung;
            } else if (soundName.equals("ut")) {
                resId = R.raw.ut;
            } else if (soundName.equals("uk")) {
                resId = R.raw.uk;
            } else if (soundName.equals("y")) {
                resId = R.raw.y;
            } else if (soundName.equals("yn")) {
                resId = R.raw.yn;
            } else if (soundName.equals("yt")) {
                resId = R.raw.yt;
            } else if (soundName.equals("m")) {
                resId = R.raw.m;
            } else if (soundName.equals("ng")) {
                resId = R.raw.ng;
            }
        } else if (proType.getTitle().equals(resources.getString(R.string.title_shengdiao))) {
            // Tone names are the digits "1" to "9"; each maps to the shang clip with the same
            // digit.
            if (soundName.equals("1")) {
                resId = R.raw.shang1;
            } else if (soundName.equals("2")) {
                resId = R.raw.shang2;
            } else if (soundName.equals("3")) {
                resId = R.raw.shang3;
            } else if (soundName.equals("4")) {
                resId = R.raw.shang4;
            } else if (soundName.equals("5")) {
                resId = R.raw.shang5;
            } else if (soundName.equals("6")) {
                resId = R.raw.shang6;
            } else if (soundName.equals("7")) {
                resId = R.raw.shang7;
            } else if (soundName.equals("8")) {
                resId = R.raw.shang8;
            } else if (soundName.equals("9")) {
                resId = R.raw.shang9;
            }
        }
        return resId;
    }

    /**
     * Stores the ProType under "param_proType" in the arguments bundle, and onCreate reads it back
     * with the same key. The framework keeps arguments when it recreates the fragment, so proType
     * comes back too.
     */
    public static PronunciationDetailFragment newInstance(ProType proType) {
        PronunciationDetailFragment instance = new PronunciationDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable("param_proType", proType);
        instance.setArguments(args);
        return instance;
    }

    private void initPlayButton() {
        // The listener keeps this fragment and reads currentPosition at tap time, so the button
        // plays whichever item is selected when it is pressed.
        playButton.setOnClickListener(new PlayClickListener(this));
    }

    /**
     * position must be a valid index into the pronunciation list, or List.get throws. Non-tone
     * types show the name as text on a circle background. For the title_shengdiao type, the text
     * is cleared and the background becomes the drawable from getToneResId; for example, name "6"
     * gives R.drawable.tone_6.
     */
    void showPronunciation(int position) {
        detailText.setText(proType.getPronunciationList().get(position).getDetail());
        if (!proType.getTitle().equals(resources.getString(R.string.title_shengdiao))) {
            nameText.setText(proType.getPronunciationList().get(position).getName());
            nameText.setBackgroundResource(R.drawable.bg_circle_primary);
        } else {
            String shengdiao = proType.getPronunciationList().get(position).getName();
            nameText.setText("");
            nameText.setBackgroundResource(getToneResId(shengdiao));
        }
    }

    /**
     * true swaps in the pause icon and a rotating background animated by its level; false removes
     * the icon (resource 0) and restores the idle background. PlayClickListener calls it with true
     * after play starts, and PlaybackCompleteListener calls it with false.
     */
    void updatePlayState(boolean playing) {
        if (playing) {
            playButton.setImageResource(R.drawable.ic_pause_white_24px);
            RotateDrawable drawable;
            // getDrawable(int, Theme) exists only from API 21, so older devices use the
            // one-argument form.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                // The cast requires bg_play_rotate to be a rotate drawable.
                drawable = (RotateDrawable) resources.getDrawable(R.drawable.bg_play_rotate);
            } else {
                drawable = (RotateDrawable) resources.getDrawable(R.drawable.bg_play_rotate, null);
            }
            // setBackground exists only from API 16; older devices use setBackgroundDrawable.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                playButton.setBackgroundDrawable(drawable);
            } else {
                playButton.setBackground(drawable);
            }
            // Rotate the background through its full level range over the clip's duration
            ObjectAnimator objectAnimator = ObjectAnimator.ofInt(drawable, "level", 0, 10000);
            // The duration is read from the shared player, so the clip must already be prepared
            // when this runs.
            objectAnimator.setDuration(AudioPlayer.getInstance().getPlayer().getDuration());
            // Eases in and out, so the rotation starts and ends slowly.
            objectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            objectAnimator.start();
        } else {
            playButton.setImageResource(0);
            playButton.setBackgroundResource(R.drawable.bg_play_idle);
        }
    }

    /**
     * Maps the digits "1" to "9" to tone_1 through tone_9 by exact string match.
     */
    private int getToneResId(String tone) {
        // Unmatched tones fall back to the tone 1 background
        int resId = R.drawable.tone_1;
        if (tone.equals("1")) {
            resId = R.drawable.tone_1;
        } else if (tone.equals("2")) {
            resId = R.drawable.tone_2;
        } else if (tone.equals("3")) {
            resId = R.drawable.tone_3;
        } else if (tone.equals("4")) {
            resId = R.drawable.tone_4;
        } else if (tone.equals("5")) {
            resId = R.drawable.tone_5;
        } else if (tone.equals("6")) {
            resId = R.drawable.tone_6;
        } else if (tone.equals("7")) {
            resId = R.drawable.tone_7;
        } else if (tone.equals("8")) {
            resId = R.drawable.tone_8;
        } else if (tone.equals("9")) {
            resId = R.drawable.tone_9;
        }
        return resId;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects the bundle that newInstance attaches; proType is read with the same key
        // newInstance used.
        Bundle args = getArguments();
        proType = args.getParcelable("param_proType");
        resources = getResources();
        // A null savedInstanceState means a fresh start, which leaves currentPosition at 0.
        // Otherwise the value written by onSaveInstanceState is restored, with 0 as the default if
        // the key is missing.
        if (savedInstanceState != null) {
            currentPosition = savedInstanceState.getInt("currentPosition", 0);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_pronunciation_detail, container, false);
        nameText = (TextView) rootView.findViewById(R.id.text_pro_name);
        detailText = (TextView) rootView.findViewById(R.id.text_pro_detail);
        playButton = (ImageButton) rootView.findViewById(R.id.btn_play);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_sounds);
        // Horizontal and not reversed, so the sounds scroll sideways in list order.
        final LinearLayoutManager recyclerViewLayoutManager = new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(recyclerViewLayoutManager);
        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // This key must match the one onCreate reads back.
        outState.putInt("currentPosition", currentPosition);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Runs after onCreateView, so playButton and recyclerView have already been found.
        initPlayButton();
        PronunciationAdapter adapter = new PronunciationAdapter(getActivity(), proType.getPronunciationList());
        recyclerView.setAdapter(adapter);
        // The click callback receives the adapter itself so it can move the highlight when an item
        // is tapped.
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new SoundItemClickListener(this, adapter)));
        // Showing and highlighting currentPosition here makes a restored position visible after
        // recreation, not just the first item.
        showPronunciation(currentPosition);
        adapter.setSelectedPosition(currentPosition);
    }
}
