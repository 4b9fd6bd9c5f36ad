/*
 * Runs a paged chat with one watch, picked by init as imei. getData stores the requested page and
 * asks the presenter; showData merges each reply into items, and showSendData reloads page 1 after
 * a send or a clear. Text goes out through sendText; a voice is recorded by startRecord on press
 * and uploaded as Base64 by stopRecord on release, the two sharing recorder, recordStart and
 * voiceFile. Tapping a voice starts NoticeVoiceService and reports it read; VoiceEndEvent clears
 * the play marks and MessageUnreadEvent with flag 0 reloads page 1.
 */
package com.welneren.geozoncare.ui.activity;

import android.content.Intent;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Base64;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.welneren.geozoncare.Constant;
import com.welneren.geozoncare.NoticeVoiceService;
import com.welneren.geozoncare.R;
import com.welneren.geozoncare.event.MessageUnreadEvent;
import com.welneren.geozoncare.event.VoiceEndEvent;
import com.welneren.geozoncare.model.ChatTextModel;
import com.welneren.geozoncare.model.DelChatLogModel;
import com.welneren.geozoncare.model.HomeChatModel;
import com.welneren.geozoncare.model.HomeChatRequestModel;
import com.welneren.geozoncare.model.StateModel;
import com.welneren.geozoncare.model.UpdateFileForReadModel;
import com.welneren.geozoncare.model.VoiceUploadModel;
import com.welneren.geozoncare.present.HomeChatPresent;
import com.welneren.geozoncare.utils.ToolsClass;
import com.xiaochao.lcrapiddeveloplibrary.BaseQuickAdapter;
import com.xiaochao.lcrapiddeveloplibrary.BaseViewHolder;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.container.MeituanHeader;
import com.xiaochao.lcrapiddeveloplibrary.event.BusProvider;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;
import com.xiaochao.lcrapiddeveloplibrary.net.NetError;
import com.xiaochao.lcrapiddeveloplibrary.widget.SpringView;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import okio.BufferedSource;
import okio.Okio;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Chat with a watch: its text and voice messages (the watch's on the left, the family's on the
 * right), sending a text or a voice recorded while the button is held, playing a voice through
 * NoticeVoiceService (which marks it read), clearing the history. The watch is the selected one,
 * or, when a push opens the screen ("jump_intent"), the one of "jump_imei".
 */
public class HomeChatActivity extends XActivity<HomeChatPresent> {
    /**
     * Type value of voice messages in the list, also sent as ChatType with a voice upload.
     */
    private static final int VOICE = 2;
    private SharedPref sp;
    private String imei;
    /**
     * The page last requested; showData reads it to know whether the reply replaces the list or
     * goes above it.
     */
    private int pageNo = 1;
    /**
     * Messages oldest first, the list the adapter draws from.
     */
    private final List<HomeChatModel.ItemsBean> items = new ArrayList<>();
    private BaseQuickAdapter<HomeChatModel.ItemsBean> adapter;
    private RecyclerView recyclerView;
    private SpringView springView;
    private EditText chat_et;
    private Button voice_btn;
    /**
     * Not null only while a recording runs; stopRecord treats null as nothing to stop.
     */
    private MediaRecorder recorder;
    /**
     * elapsedRealtime at recording start, used for the voice length in seconds.
     */
    private long recordStart;
    /**
     * File of the current or last recording; its name minus ".amr" becomes the voice's IdentityID.
     */
    File voiceFile;

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_chat;
    }

    @Override
    public HomeChatPresent newP() {
        return new HomeChatPresent();
    }

    @Override
    protected String setToolbarTitle() {
        return getString(R.string.HomeChatVC_Title);
    }

    @Override
    protected void init() {
        sp = SharedPref.getInstance(context);
        // A launch from a push with jump_intent true uses jump_imei; any other launch uses the
        // stored SerialNumber, or "" when none is stored.
        imei = getIntent().getBooleanExtra("jump_intent", false) ? getIntent().getStringExtra("jump_imei") : sp.getString("SerialNumber", "");
    }

    @Override
    protected void initView() {
        recyclerView = findViewById(R.id.recyclerView);
        springView = findViewById(R.id.springview);
        chat_et = findViewById(R.id.chat_et);
        voice_btn = findViewById(R.id.voice_btn);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new BaseQuickAdapter<HomeChatModel.ItemsBean>(R.layout.item_home_chat, items) {
            @Override
            protected void convert(BaseViewHolder helper, HomeChatModel.ItemsBean item) {
                // SourceType 1 mirrors the bubble row right to left; every other value keeps it
                // left to right.
                helper.getView(R.id.bubble_ll).setLayoutDirection(item.SourceType == 1 ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
                ((TextView) helper.getView(R.id.time_tv)).setText(item.Created);
                Glide.with(context).load(item.Avatar).error(R.mipmap.head_default_icon).into((ImageView) helper.getView(R.id.avatar_iv));
                ((TextView) helper.getView(R.id.content_tv)).setText(item.Type == VOICE ? (item.isPlay ? "\u25B6 " : "") + item.Long + "\"" : item.Content);
                // INVISIBLE rather than GONE keeps the dot's space, so read and unread rows line
                // up.
                helper.getView(R.id.unread_v).setVisibility(item.IsRead ? View.INVISIBLE : View.VISIBLE);
            }
        };
        adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Taps on text items reach play too and are ignored there.
                play(items.get(position));
            }
        });
        recyclerView.setAdapter(adapter);
        springView.setHeader(new MeituanHeader(context, Constant.pullAnimSrcs, Constant.refreshAnimSrcs));
        // Pulling down loads the next older page above the messages shown.
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // A pull asks for the page after the last one requested.
                getData(pageNo + 1);
            }

            @Override
            public void onLoadmore() {
            }
        });
    }

    @Override
    protected void initListener() {
        findViewById(R.id.send_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendText();
            }
        });
        voice_btn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // DOWN starts recording; UP stops and sends, while CANCEL, when the gesture is
                // taken away, stops and discards.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    startRecord();
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    stopRecord(event.getAction() == MotionEvent.ACTION_UP);
                }
                // Returning true consumes the DOWN, so the button keeps getting the UP or CANCEL
                // of the same gesture.
                return true;
            }
        });
        // bindToLifecycle ends the subscription with the activity, and results are handled on the
        // main thread because the adapter is touched.
        BusProvider.getBus().toObservable(VoiceEndEvent.class).compose(this.<VoiceEndEvent>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<VoiceEndEvent>() {
                    @Override
                    public void call(VoiceEndEvent event) {
                        // The end of playback clears the mark on every item, not only on the one
                        // that was playing.
                        for (HomeChatModel.ItemsBean item : items) {
                            item.isPlay = false;
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
        // App posts flag 0 instead of a dialog when a chat message arrives while this screen shows.
        BusProvider.getBus().toObservable(MessageUnreadEvent.class).compose(this.<MessageUnreadEvent>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<MessageUnreadEvent>() {
                    @Override
                    public void call(MessageUnreadEvent event) {
                        // Other flag values are ignored here.
                        if (event.getFlag() == 0) {
                            getData(1);
                        }
                    }
                });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getData(1);
    }

    private String token() {
        return sp.getString("Access_Token", "");
    }

    private void getData(int page) {
        // Stored before the request so showData, which gets no page number, can tell which page
        // answered.
        pageNo = page;
        HomeChatRequestModel model = new HomeChatRequestModel();
        model.pageNo = page;
        model.Imei = imei;
        model.UserId = sp.getInt("UserId", -1);
        model.ChatType = 0;
        getP().getHomeChat(token(), model);
    }

    /**
     * Pages come newest first; each is put above the messages shown, oldest at the top.
     */
    public void showData(HomeChatModel model) {
        springView.onFinishFreshAndLoad();
        if (model.State != 0) {
            return;
        }
        // Page 1 replaces the list; every other page is added to what is shown.
        if (pageNo == 1) {
            items.clear();
        }
        if (model.Items != null) {
            for (HomeChatModel.ItemsBean item : model.Items) {
                // Adding each item at index 0 reverses the newest-first page: a page C, B, A above
                // shown D, E gives A, B, C, D, E.
                items.add(0, item);
            }
        }
        adapter.notifyDataSetChanged();
        if (pageNo == 1) {
            // Only page 1 jumps to the newest message at the bottom; older pages leave the scroll
            // where it was.
            recyclerView.scrollToPosition(items.size() - 1);
        }
    }

    /**
     * A text or voice sent, or the history cleared: the first page is loaded again.
     */
    public void showSendData(StateModel model) {
        if (model.State == 0) {
            getData(1);
        } else {
            getvDelegate().toastShort(model.Message);
        }
    }

    public void showReadData(StateModel model, int fileId) {
        for (HomeChatModel.ItemsBean item : items) {
            // A non-zero State leaves every item unread, but the list is still redrawn.
            if (model.State == 0 && item.FileId == fileId) {
                item.IsRead = true;
            }
        }
        adapter.notifyDataSetChanged();
    }

    public void showError(NetError error) {
        springView.onFinishFreshAndLoad();
        getvDelegate().toastShort(getString(R.string.App_Tips_NetWorkFailed));
    }

    private void sendText() {
        // Blank or whitespace-only input sends nothing and leaves the field as it is.
        String text = chat_et.getText().toString().trim();
        if (text.isEmpty()) {
            return;
        }
        ChatTextModel model = new ChatTextModel();
        model.ChatType = 1;
        model.Content = text;
        model.SerialNumber = imei;
        model.Token = token();
        getP().sendText(token(), model);
        // The field is cleared when the request goes out, before any reply; the reply reaches
        // showSendData.
        chat_et.setText("");
    }

    /**
     * A voice is played from NoticeVoiceService's cache (the watch's voice folder, by IdentityID)
     * when it is there, else from its URL, which the service then caches.
     */
    private void play(HomeChatModel.ItemsBean item) {
        if (item.Type != VOICE) {
            return;
        }
        // The cache file is looked for in the voice folder of the stored Id, named by IdentityID
        // plus ".amr", the same place startRecord writes to.
        File cached = new File(ToolsClass.getVoiceFilePath("" + sp.getInt("Id", -1)) + item.IdentityID + ".amr");
        // A cached file is played by path with VoiceType "LocalFile"; otherwise the URL is played
        // with VoiceType "URL".
        startService(new Intent(context, NoticeVoiceService.class)
                .putExtra("URL", cached.exists() ? cached.getPath() : item.FileUrl)
                .putExtra("IdentityID", item.IdentityID)
                .putExtra("VoiceType", cached.exists() ? "LocalFile" : "URL"));
        // The item keeps its play mark until VoiceEndEvent clears it.
        item.isPlay = true;
        adapter.notifyDataSetChanged();
        // Only unread voices are reported; showReadData sets IsRead when the reply comes.
        if (!item.IsRead) {
            UpdateFileForReadModel model = new UpdateFileForReadModel();
            model.FileId = item.FileId;
            model.Token = token();
            getP().updateFileForRead(token(), model);
        }
    }

    /**
     * Records into the voice folder under a new IdentityID, so the sender's own voice plays from
     * the cache.
     */
    private void startRecord() {
        // The name is a random UUID with its dashes removed, and that name becomes the IdentityID
        // of the upload so play finds the file in the cache.
        voiceFile = new File(ToolsClass.getVoiceFilePath("" + sp.getInt("Id", -1)), UUID.randomUUID().toString().replace("-", "") + ".amr");
        // Creates the voice folder if needed so the recorder can open its output file.
        voiceFile.getParentFile().mkdirs();
        recorder = new MediaRecorder();
        try {
            // MediaRecorder needs this order, source, format, encoder, output file, prepare,
            // start; another order throws IllegalStateException, which the catch handles.
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(voiceFile.getPath());
            recorder.prepare();
            recorder.start();
            // Timing starts only once recording has really begun.
            recordStart = SystemClock.elapsedRealtime();
            // The button text changes only on success, so a failed start leaves the hold prompt.
            voice_btn.setText(R.string.HomeChatVC_ReleaseToSend);
        } catch (IOException | RuntimeException e) {
            // After a failed start recorder is null, so the following release goes through
            // stopRecord's early return.
            recorder.release();
            recorder = null;
        }
    }

    private void stopRecord(boolean send) {
        if (recorder == null) {
            return;
        }
        // The hold prompt comes back whether the voice is sent, discarded or fails.
        voice_btn.setText(R.string.HomeChatVC_HoldToTalk);
        try {
            // stop throws a RuntimeException when no valid audio was recorded, for example after a
            // very short press; the catch turns that into a toast and nothing is sent.
            recorder.stop();
            if (send) {
                VoiceUploadModel model = new VoiceUploadModel();
                model.SerialNumber = imei;
                // Whole seconds, cut down: a 2.9 second press gives 2.
                model.Long = (int) ((SystemClock.elapsedRealtime() - recordStart) / 1000);
                // The send time uses the device's default time zone.
                model.VoiceTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
                try (BufferedSource source = Okio.buffer(Okio.source(voiceFile))) {
                    // The whole file is read into memory and encoded without line breaks.
                    model.Command = Base64.encodeToString(source.readByteArray(), Base64.NO_WRAP);
                }
                // Same name as the cached file, so the sender's own voice plays from the cache.
                model.IdentityID = voiceFile.getName().replace(".amr", "");
                model.UserId = sp.getInt("UserId", -1);
                model.ChatType = VOICE;
                model.Token = token();
                getP().upLoadRecordVoice(token(), model);
            }
        } catch (IOException | RuntimeException e) {
            getvDelegate().toastShort(getString(R.string.App_Tips_NetWorkFailed));
        } finally {
            // Releasing in finally frees the recorder in every outcome and sets it to null so the
            // next press starts with a new one.
            recorder.release();
            recorder = null;
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The third menu item gets an empty title.
        menu.getItem(2).setTitle(R.string.text_empty);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onRight2ItemClick() {
        // Clearing happens only after the user confirms; its reply goes to showSendData, which
        // reloads page 1.
        new MaterialDialog.Builder(context)
                .content(R.string.RecordVC_SureToClean)
                .positiveText(R.string.App_Confirm)
                .negativeText(R.string.App_Cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        DelChatLogModel model = new DelChatLogModel();
                        model.Imei = imei;
                        model.UserId = sp.getInt("UserId", -1);
                        model.Token = token();
                        getP().clearChatLog(token(), model);
                    }
                }).show();
    }

    /**
     * Leaving the chat stops a voice that is playing and a recording that is running.
     */
    @Override
    protected void onDestroy() {
        // Stops any voice still playing; stopRecord(false) ends a recording in progress without
        // uploading it.
        stopService(new Intent(context, NoticeVoiceService.class));
        stopRecord(false);
        super.onDestroy();
    }
}
