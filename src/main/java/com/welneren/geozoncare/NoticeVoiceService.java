/*
 * Plays one voice notice per start request and tells listeners on the event bus when it is over.
 * The start intent gives a source in "URL" and a "VoiceType". "LocalFile" plays that path, while
 * "URL" streams it and at the same time downloads a copy named IdentityID + ".amr". A
 * VoiceEndEvent is posted when playback completes, when the extras cannot be read, or when the
 * download fails. Playback goes through MediaPlayerManager, which is released in onDestroy.
 */
package com.welneren.geozoncare;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.util.Log;

import com.welneren.geozoncare.event.VoiceEndEvent;
import com.welneren.geozoncare.net.FileCallBack;
import com.welneren.geozoncare.utils.ToolsClass;
import com.welneren.geozoncare.view.MediaPlayerManager;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.event.BusProvider;

import java.io.File;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class NoticeVoiceService extends Service
{
    private static final String TAG = "NoticeVoiceService";

    /**
     * Set in onCreate, so downLoadVoice depends on onCreate having run first. It supplies the
     * stored "Id" that picks the download folder.
     */
    private SharedPref globalVariablesp;
    private String IdentityID = "";
    private String URL = "";// 本地语音文件路径或网络语音路径

    @Override
    public IBinder onBind(Intent intent)
    {
        return null;
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        globalVariablesp = SharedPref.getInstance(getApplicationContext());
    }

    @Override
    public void onStart(Intent intent, int startId)
    {
        // onStart runs for each start request, so a new request overwrites URL and IdentityID from
        // the previous one.
        super.onStart(intent, startId);
        try
        {
            Log.i("URL",""+intent.getStringExtra("URL"));
            URL = intent.getStringExtra("URL");
            IdentityID = intent.getStringExtra("IdentityID");
        }
        catch (Exception e)
        {
            Log.i("mediaPlayer","Exception1");
            BusProvider.getBus().post(new VoiceEndEvent());
            return;
        }

        try
        {
            // A VoiceType that matches neither value plays nothing and posts no event. A missing
            // one throws here and ends in the empty catch below.
            if(intent.getStringExtra("VoiceType").equals("LocalFile"))
                MediaPlayerManager.playSound(URL, new MediaPlayer.OnCompletionListener()
                {

                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer)
                    {
                        BusProvider.getBus().post(new VoiceEndEvent());
                    }
                });
            else if(intent.getStringExtra("VoiceType").equals("URL"))
            {
                MediaPlayerManager.playSound(URL, new MediaPlayer.OnCompletionListener()
                {

                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer)
                    {
                        BusProvider.getBus().post(new VoiceEndEvent());
                    }
                });
                // The download starts after playback begins, so streaming and saving run side by
                // side as two separate requests.
                downLoadVoice();
            }
        }catch (Exception e){}
    }

    private void downLoadVoice()
    {
        // With no stored "Id", the folder is built from "-1".
        final String VoicePath = ToolsClass.getVoiceFilePath(""+globalVariablesp.getInt("Id", -1));
        final String SaveFileName = IdentityID+".amr";
        OkHttpClient okHttpClient = new OkHttpClient();
        final Request request = new Request.Builder()
                .url(URL)
                .get()
                .build();
        Call call = okHttpClient.newCall(request);
        // enqueue runs the request off the calling thread. FileCallBack is given the folder and
        // the file name to save to.
        call.enqueue(new FileCallBack(VoicePath, SaveFileName)
        {
            @Override
            public void onError(Call call, Exception e, int id)
            {
                Log.e(TAG, "onError :" + e.getMessage());
                Log.i("123","网络获取保存文件路径(下载失败)="+VoicePath+SaveFileName);

                BusProvider.getBus().post(new VoiceEndEvent());
            }

            @Override
            public void onResponse(File file, int id)
            {
                Log.i("123", "网络获取保存文件路径(下载成功)="+VoicePath+SaveFileName);
                Log.e(TAG, "onResponse :" + file.getAbsolutePath());
            }
        });
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        MediaPlayerManager.release();
    }

}
