/*
 * Binds one record row's two text lines and four image buttons. A single onClick handles every
 * button click and switches on the view id. Each action looks up the record at the holder's
 * current layout position in the adapter's list. It then deletes the record or toggles its favour
 * flag through the adapter's TraRecordDao, copies the translated word to the clipboard, or speaks
 * it through the shared speech synthesizer.
 */
package com.ralsaro.simple.cantonese.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.iflytek.cloud.SpeechSynthesizer;
import com.ralsaro.simple.cantonese.R;
import com.ralsaro.simple.cantonese.entity.TraRecord;

public class RecordViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    final RecordAdapter adapter;
    public TextView primaryText;
    public TextView secondaryText;
    public ImageButton deleteButton;
    public ImageButton copyButton;
    public ImageButton favourButton;
    public ImageButton speakButton;

    public RecordViewHolder(RecordAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;

        primaryText = (TextView) itemView.findViewById(R.id.primaryText);
        secondaryText = (TextView) itemView.findViewById(R.id.secondaryText);
        deleteButton = (ImageButton) itemView.findViewById(R.id.deleteButton);
        copyButton = (ImageButton) itemView.findViewById(R.id.copyButton);
        favourButton = (ImageButton) itemView.findViewById(R.id.favourButton);
        speakButton = (ImageButton) itemView.findViewById(R.id.speakButton);

        // Registering this holder as the listener for every button lets onClick tell the buttons
        // apart by id.
        deleteButton.setOnClickListener(this);
        copyButton.setOnClickListener(this);
        favourButton.setOnClickListener(this);
        speakButton.setOnClickListener(this);
    }

    private void deleteRecord(TraRecord record) {
        // When the DAO returns false, the user sees a long toast.
        if (!adapter.database.deleteRecord(record.get_id())) {
            Toast.makeText(adapter.context,"删除失败！", Toast.LENGTH_LONG).show();
        }
    }

    private void copyRecord(TraRecord record) {
        String text;
        // Copies the output side of the translation: the Cantonese word when zh_to_yue is 1,
        // otherwise the Chinese word.
        if (record.getZh_to_yue() == 1) {
            text = record.getWord_yue();
        } else {
            text = record.getWord_zh();
        }
        ClipboardManager cm = (ClipboardManager)adapter.context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText(null, text));
    }

    private void toggleFavour(TraRecord record) {
        ContentValues values = new ContentValues();
        // Writes the opposite flag: 0 becomes 1 and any nonzero value becomes 0.
        // RecordAdapter.onBindViewHolder sets the row's icon from this flag.
        if (record.getFavour() == 0) {
            values.put("favour", 1);
        } else {
            values.put("favour", 0);
        }

        if (!adapter.database.updateRecord(record.get_id(), values)) {
            Toast.makeText(adapter.context, "操作失败！", Toast.LENGTH_LONG).show();
        }
    }

    private void speakRecord(TraRecord record) {
        String text;
        String voiceName;
        // Text and voice are chosen by the same direction flag that copyRecord uses, so each
        // direction gets its own voice.
        if (record.getZh_to_yue() == 1) {
            text = record.getWord_yue();
            voiceName = "xiaomei";
        } else {
            text = record.getWord_zh();
            voiceName = "xiaoyan";
        }

        SpeechSynthesizer.getSynthesizer().setParameter("voice_name", voiceName);
        SpeechSynthesizer.getSynthesizer().startSpeaking(text, null);
    }

    @Override
    public void onClick(View v) {
        // getLayoutPosition is read at click time, so the action applies to the record now shown
        // in this row, not the one the row was first bound to.
        switch (v.getId()) {
            case R.id.deleteButton:
                deleteRecord(adapter.records.get(getLayoutPosition()));
                break;
            case R.id.copyButton:
                copyRecord(adapter.records.get(getLayoutPosition()));
                break;
            case R.id.favourButton:
                toggleFavour(adapter.records.get(getLayoutPosition()));
                break;
            case R.id.speakButton:
                speakRecord(adapter.records.get(getLayoutPosition()));
                break;
        }
    }
}
