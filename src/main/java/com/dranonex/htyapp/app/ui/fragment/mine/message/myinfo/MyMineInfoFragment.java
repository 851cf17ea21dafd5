/*
 * Shows eight profile rows (head image, name, gender, age, certificate type, certificate number,
 * mobile, address) in a RecyclerView. It fills their values from one of two presenter requests,
 * chosen by BleDataHolder.getFlag(): a flag of 1 loads the user's own detail, and any other value
 * loads the relation identified by BleDataHolder.getRelationId(). Tapping a text row opens
 * SetNameActivity with that row's current value; tapping the head row starts a gallery or camera
 * pick, then a crop, saves the crop as icon.jpg and uploads it. Successful edits and both
 * subscribed EventBus tags re-run the same detail request. Its success callback rebuilds the
 * shared value list, refreshes the adapter and posts a head-update event.
 */
package com.dranonex.htyapp.app.ui.fragment.mine.message.myinfo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dranonex.htyapp.R;
import com.dranonex.htyapp.app.App;
import com.dranonex.htyapp.app.base.BaseFragment;
import com.dranonex.htyapp.app.ble.c.BleDataHolder;
import com.dranonex.htyapp.app.inter.OnItemClickListener;
import com.dranonex.htyapp.app.net.ApiConstants;
import com.dranonex.htyapp.app.net.ApiService;
import com.dranonex.htyapp.app.net.Constants;
import com.dranonex.htyapp.app.net.RetrofitHelper;
import com.dranonex.htyapp.app.ui.fragment.mine.MineAllContract;
import com.dranonex.htyapp.app.ui.fragment.mine.MineAllPresenter;
import com.dranonex.htyapp.app.views.dialog.LodingDialog;
import com.dranonex.htyapp.modle.bean.MyDetailData;
import com.dranonex.htyapp.modle.bean.RelationDetail;
import com.dranonex.htyapp.modle.event.EventUpDataHeadUI;
import com.dranonex.htyapp.modle.event.EventUpDataMyRelationUI;
import com.dranonex.htyapp.modle.event.EventUpDataUI;
import com.dranonex.htyapp.modle.event.EventUpMyRelationDataHeadUI;
import com.dranonex.htyapp.utils.ActionSheetDialog;
import com.dranonex.htyapp.utils.DataCleanManager;
import com.dranonex.htyapp.utils.GlideCacheUtil;
import com.dranonex.htyapp.utils.MyDataUtils;
import com.dranonex.htyapp.utils.PreferencesUtils;
import com.dranonex.htyapp.utils.T;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * Implements MineAllContract.mView so the presenter's detail and modify callbacks arrive here and
 * drive the list refresh.
 */
public class MyMineInfoFragment extends BaseFragment<MineAllPresenter> implements MineAllContract.mView {

    private static final String TAG = "MyMineInfoFragment";
    private Unbinder unbinder;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Row icons, index-aligned with the labels in data and the strings in value; positions 0 to 7
     * are also the cases of the click switch, so reordering one of these requires reordering all
     * of them.
     */
    private int[] image ={R.mipmap.mymessage_head,R.mipmap.mymessage_name,R.mipmap.mymessage_sex,
    R.mipmap.mymessage_age,R.mipmap.mymessage_card,R.mipmap.mymessage_card_num,R.mipmap.mymessage_number,R.mipmap.mymessage_address};
    /**
     * data holds the fixed row labels and value holds the displayed strings; each successful
     * detail load clears value and refills it with exactly eight entries, keeping it aligned with
     * data and image.
     */
    private ArrayList<String> data,value;
    private MyMessageAdapter adapter;

    /**
     * Created at construction so attachView has an instance to bind before initData issues the
     * first request.
     */
    private MineAllPresenter presenter = new MineAllPresenter();
    private ApiService apiService;
    /**
     * Working copies of the last loaded detail, with null strings replaced by empty strings so
     * later equals() checks and concatenation never see null.
     */
    private MyDetailData mData;
    private RelationDetail relationData;

    /**
     * Created in bindView and shown only in initData; every detail success or failure callback
     * dismisses it, while reloads triggered by events or edits run without showing it.
     */
    private LodingDialog dialog;

    @Override
    protected void attachView() {
        if (presenter != null){
            presenter.attachView(this);
        }
    }

    @Override
    protected void detachView() {
        if (presenter != null){
            presenter.detachView();
        }
        dialog.setNull();
    }

    /**
     * The arguments bundle stays empty; which profile to show comes from BleDataHolder at request
     * time.
     */
    public static MyMineInfoFragment newInstance() {
        Bundle args = new Bundle();
        MyMineInfoFragment fragment = new MyMineInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_my_mine_info;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        // recyclerView is null until this binding runs, and initAdapter, called from initData,
        // needs it bound.
        unbinder = ButterKnife.bind(this,view);
        dialog = new LodingDialog(getContext(),"正在加载");

    }

    /**
     * Runs on the main thread and simply reloads; initNet still chooses own or relation detail by
     * the current flag, not by which event arrived.
     */
    @Subscriber(mode = ThreadMode.MAIN,tag = "event_updata_ui_info")
    private void onEventUpDataUIThread(EventUpDataUI event ){
        initNet();
    }

    @Subscriber(mode = ThreadMode.MAIN,tag = "event_updata_realtion_ui_info")
    private void onEventUpDataMyRelationUIThread(EventUpDataMyRelationUI event ){
        initNet();
    }


    @Override
    public void initData() {
        // Order matters: the lists must exist before initAdapter hands them to the adapter, and
        // apiService must exist before initNet uses it.
        apiService = RetrofitHelper.getInstance().getRetrofit().create(ApiService.class);
        dialog.show();
        mData = new MyDetailData();
        relationData = new RelationDetail();
        data = new ArrayList<>();
        value = new ArrayList<>();
        data.add("头像");
        data.add("姓名");
        data.add("姓别");
        data.add("年龄");
        data.add("证件类型");
        data.add("证件号");
        data.add("手机号");
        data.add("地址");
        // Eight empty placeholders give the adapter a value for every label before the first
        // response arrives.
        value.add("");
        value.add("");
        value.add("");
        value.add("");
        value.add("");
        value.add("");
        value.add("");
        value.add("");
        initAdapter();
        initNet();
    }

    private void initNet() {
        // The own-detail answer arrives in showDetailsSuccess or showDetailsFail, and the relation
        // answer in showRelationDetailsSuccess or showRelationDetailsFail.
        if (BleDataHolder.getFlag() == 1){
            presenter.postMyDetail(apiService, ApiConstants.getCurrentLanguage(), Constants.getToken());
        }else {
            presenter.postMyRelationDetail(apiService, BleDataHolder.getRelationId(),ApiConstants.getCurrentLanguage(), Constants.getToken());
        }
    }

    private void initAdapter() {
        // The adapter receives the same value list instance that the success callbacks later clear
        // and refill before calling setValue.
        adapter = new MyMessageAdapter(image , data ,value, getContext());
        LinearLayoutManager layout = new LinearLayoutManager(getContext());
        layout.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layout);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        adapter.setOnItenClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // A single intent is built per click but is started only by the editable text
                // rows; pos indexes value, so the name extra carries that row's current display
                // string.
                Intent intent = new Intent(getContext(), SetNameActivity.class);
                switch (pos){
                    case 0:
                        // When BleDataHolder.getMySelfDetail() is true, every row is read-only and
                        // a tap does nothing.
                        if (!BleDataHolder.getMySelfDetail())
                            modHead();
                        break;
                    case 1:
                        if (!BleDataHolder.getMySelfDetail()){
                            intent.putExtra("name",value.get(pos));
                            intent.putExtra("title","修改姓名");
                            intent.putExtra("nameTitle","姓名");
                            startActivity(intent);
                        }

                        break;
                    case 2:
                        if (!BleDataHolder.getMySelfDetail()){
                            intent.putExtra("name",value.get(pos));
                            intent.putExtra("title","修改性别");
                            intent.putExtra("nameTitle","性别");
                            startActivity(intent);
                        }

                        break;
                    case 3:
                        if (!BleDataHolder.getMySelfDetail()){
                            intent.putExtra("name",value.get(pos));
                            intent.putExtra("title","修改年龄");
                            intent.putExtra("nameTitle","年龄");
                            startActivity(intent);
                        }

                        break;
                    case 4:
                        // Certificate type, certificate number and mobile (rows 4 to 6) can be
                        // edited only when a relation is shown, not when the flag is 1.
                        if (!BleDataHolder.getMySelfDetail() && BleDataHolder.getFlag() != 1){
                            intent.putExtra("name",value.get(pos));
                            intent.putExtra("title","修改证件类型");
                            intent.putExtra("nameTitle","证件类型");
                            startActivity(intent);
                        }

                        break;
                    case 5:
                        if (!BleDataHolder.getMySelfDetail() && BleDataHolder.getFlag() != 1){
                            intent.putExtra("name",value.get(pos));
                            intent.putExtra("title","修改证件号");
                            intent.putExtra("nameTitle","证件号");
                            startActivity(intent);
                        }
                        break;
                    case 6:
                        if (!BleDataHolder.getMySelfDetail() && BleDataHolder.getFlag() != 1){
                            intent.putExtra("name",value.get(pos));
                            intent.putExtra("title","修改手机号");
                            intent.putExtra("nameTitle","手机号");
                            startActivity(intent);
                        }
                        break;
                    case 7:
                        if (!BleDataHolder.getMySelfDetail()){
                            intent.putExtra("name",value.get(pos));
                            intent.putExtra("title","修改地址");
                            intent.putExtra("nameTitle","地址");
                            startActivity(intent);
                        }
                        break;

                }
            }

            @Override
            public void onLongItemClick(View view, int pos) {

            }
        });
    }


    /**
     * Set anew on every gallery or camera pick, and read again when the capture and crop results
     * arrive; the capture, the saved crop and the upload all use imageStorageDir/icon.jpg.
     */
    private File imageStorageDir;
    private Uri imageUri;
    /**
     * Request codes that route onActivityResult: gallery pick 1, camera 2, crop 3.
     */
    private static final int CAMERA_REQUEST = 2;
    private static final int PHOTO_REQUEST = 1;
    private static final int PHOTO_CLIP = 3;
    /**
     * Reassigned on each saveFile call and closed in that call's finally block.
     */
    private BufferedOutputStream bos;
    /**
     * Offers gallery or camera; the sheet cannot be cancelled or dismissed by touching outside it,
     * so the user must pick one of the items.
     */
    private void modHead(){
        new ActionSheetDialog(getContext()).builder()
                .setCancelable(false).setCanceledOnTouchOutside(false)
                .addSheetItem("图库", ActionSheetDialog.SheetItemColor.Blue,
                        where -> getPhoto())
                .addSheetItem("相机", ActionSheetDialog.SheetItemColor.Blue, where -> getCamera()).show();
    }
    /**
     * Creates a new directory under the public Pictures folder, named from
     * MyDataUtils.getCurTimeLong(), to hold the cropped head image, then opens the system picker
     * filtered to any image type.
     */
    private void getPhoto() {
        // 创建目录，用于存储裁剪后的头像
        imageStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),""+MyDataUtils.getCurTimeLong());
        if (!imageStorageDir.exists()) {
            imageStorageDir.mkdirs();
        }
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, PHOTO_REQUEST);
    }
    private void getCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        imageStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),""+MyDataUtils.getCurTimeLong());
        if (!imageStorageDir.exists()) {
            imageStorageDir.mkdirs();
        }
        // The camera writes the full photo to this file through EXTRA_OUTPUT, and onActivityResult
        // rebuilds the same path to find it.
        File file = new File(imageStorageDir +File.separator+ "icon.jpg");
        // Up to API 23 a file Uri is passed; above that a FileProvider content Uri is used,
        // because from API 24 the platform rejects file Uris handed to another app.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            imageUri = Uri.fromFile(file);
        } else {
            /**
             * 7.0 调用系统相机拍照不在允许使用file
             * 这里将拍照的保存成一个Content提供者
             */
            imageUri = FileProvider.getUriForFile(getActivity(), "com.dranonex.htyapp.fileprovider",file);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, CAMERA_REQUEST);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Log.e("==>>","修改头像requestCode="+requestCode);
        Log.e("==>>","修改头像resultCodee="+resultCode);
        Log.e("==>>","修改头像data="+(data == null));
        // 相机写入 EXTRA_OUTPUT 时可能不返回 data
        if (data == null && requestCode != CAMERA_REQUEST)
            return;
        // A camera result reaches this point even with null data because of the check above; it is
        // cropped only if the capture file actually exists.
        if (requestCode == CAMERA_REQUEST && resultCode == Activity.RESULT_OK) {
            File file = new File(imageStorageDir+ File.separator + "icon.jpg");
            if (file.exists()) {
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                    photoClip(Uri.fromFile(file));
                } else {
                    photoClip(FileProvider.getUriForFile(getActivity(), "com.dranonex.htyapp.fileprovider", file));
                }
            }
        } else if (requestCode == PHOTO_REQUEST && resultCode == Activity.RESULT_OK) {
            // The picked image's content Uri goes straight to the crop step.
            photoClip(data.getData());
        } else if (requestCode == PHOTO_CLIP && resultCode == Activity.RESULT_OK && data != null) {
            try {
                Bundle exrars = data.getExtras();
                if (exrars != null) {
                    Bitmap photo =  exrars.getParcelable("data");
                    // filepath is null when saveFile cannot write the file.
                    File filepath = saveFile(photo,imageStorageDir+ File.separator + "icon.jpg");
                    if (ApiConstants.isDebug)
                        Log.e(TAG, "onActivityResult: filepath="+filepath );
                    // With flag 1 the file is sent as the user's own head with the other profile
                    // fields empty; otherwise it is sent as the relation's head, with the relation
                    // id as a string and the remaining fields empty.
                    getActivity().runOnUiThread(()->{
                        if (BleDataHolder.getFlag() == 1){
                            Log.e(TAG, "run: 本人更改" );
                            presenter.postmodMyMsg(apiService,ApiConstants.getCurrentLanguage(),
                                    Constants.getToken(),filepath,"","","","");
                        }else {
                            Log.e(TAG, "run: 亲友更改" );
                            presenter.postmodMyRelationMsg(apiService,ApiConstants.getCurrentLanguage(),
                                    Constants.getToken(),""+BleDataHolder.getRelationId(),filepath,"","","","","","","");
                        }
                    });

                }
            } catch (Exception e) {
                // Any exception while reading the extra, saving or dispatching ends here and shows
                // a short retry message instead of crashing.
                T.showShort(App.mContext,"图片获取失败，请重试");
            }
        }
    }
    /**
     * Writes bm as a quality-100 JPEG to path, overwriting any existing file, and returns that
     * File; on FileNotFoundException or IOException it logs and returns null, and the stream is
     * closed in finally either way.
     */
    public File saveFile(Bitmap bm, String path) {
        File myCaptureFile = null;
        try {
            myCaptureFile = new File(path);
            bos = new BufferedOutputStream(new FileOutputStream(myCaptureFile));
            bm.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return myCaptureFile;
    }

    /**
     * Launches the crop action with a 1:1 aspect and a 150x150 output returned inline as a bitmap;
     * the read and write grant flags let the crop app open a FileProvider content Uri.
     */
    private void photoClip(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, PHOTO_CLIP);
    }

    /**
     * A successful relation edit reloads through initNet, so the list shows the values the server
     * stored.
     */
    @Override
    public void showModMyRelationMsgSuccess() {
        initNet();
    }

    @Override
    public void showModMyRelationMsgFail(String errorMsg) {
        T.showShort(App.mContext,errorMsg);
    }



    @Override
    public void showModMyMsgSuccess() {
        initNet();
    }

    @Override
    public void showModMyMsgFail(String errorMsg) {
        // Unlike the relation path, this path does not show the server's errorMsg; it shows a
        // fixed message.
        T.showShort(App.mContext,"修改个人失败");
    }

    /**
     * Display label for certificate type, recomputed on every detail load: 1 maps to the ID-card
     * label, 2 to passport, and any other value to the other label.
     */
    String certype = "";
    @Override
    public void showDetailsSuccess(MyDetailData data) {
        // Dismissed before the null check, so a null body still closes the dialog and the list
        // keeps its previous values.
        dialog.dismiss();
        if (data != null){
            value.clear();
            // Null strings become empty strings here, so the gender equals("1") check cannot throw
            // and concatenation below never yields "null".
            mData.setAddress(data.getAddress() == null?"":data.getAddress());
            mData.setAge(data.getAge());
            mData.setCertificate(data.getCertificate() == null?"":data.getCertificate());
            mData.setCertificateType(data.getCertificateType());
            mData.setCoin(data.getCoin());
            mData.setGender(data.getGender() == null?"":data.getGender());
            mData.setHeadPortrait(data.getHeadPortrait() == null?"":data.getHeadPortrait());
            mData.setId(data.getId());
            mData.setMobile(data.getMobile() == null?"":data.getMobile());
            mData.setName(data.getName() == null?"":data.getName());
            // Clears the app cache and Glide's disk cache before the list rebinds, so the head
            // image is not served from the earlier disk cache.
            DataCleanManager.clearAllCache(getContext());
            GlideCacheUtil.getInstance().clearImageDiskCache(getActivity());
            // Stores name, head, gender label, age and mobile under the user* preference keys;
            // gender follows the same rule as the list: "1" gives the male label and anything
            // else, including empty, gives the female label.
            PreferencesUtils.putString(getContext(), "userName",mData.getName());
            PreferencesUtils.putString(getContext(), "userHead",mData.getHeadPortrait());
            String sex = mData.getGender().equals("1")?"男":"女";
            PreferencesUtils.putString(getContext(), "userSex",sex);
            PreferencesUtils.putInt(getContext(), "userAge",mData.getAge());
            // Mobile was turned from null into an empty string above, so this stores either the
            // number or an empty string.
            if (mData.getMobile() != null && !mData.getMobile().equals("")){
                PreferencesUtils.putString(getContext(), "userPhone",mData.getMobile());
            }else{
                PreferencesUtils.putString(getContext(), "userPhone","");
            }


            // Refill in row order: head, name, gender, age, certificate type, certificate number,
            // mobile, address, matching data and image. For example, gender "2" with
            // certificateType 2 yields the female label at index 2 and the passport label at index
            // 4.
            value.add(""+mData.getHeadPortrait());
            value.add(""+mData.getName());
            if (mData.getGender().equals("1"))
                value.add("男");
            else
                value.add("女");

            if (mData.getCertificateType() == 1){
                certype = "身份证";
            }else if (mData.getCertificateType() == 2){
                certype = "护照";
            }else {
                certype = "其他";
            }
            value.add(""+mData.getAge());
            value.add(""+certype);
            value.add(""+mData.getCertificate());
            value.add(""+mData.getMobile());
            value.add(""+mData.getAddress());
            adapter.setValue(value);
            adapter.notifyDataSetChanged();
            // Signals subscribers of this tag that the user's own head and name may have changed.
            EventBus.getDefault().post(new EventUpDataHeadUI(), "event_updata_head_ui_info");
        }
    }

    @Override
    public void showDetailsFail(String errorMsg) {
        // On failure the list keeps its previous values; only the dialog is closed.
        dialog.dismiss();
    }

    @Override
    public void showRelationDetailsSuccess(RelationDetail data) {
        dialog.dismiss();
        if (data != null){
            value.clear();
            relationData.setAddress(data.getAddress() == null?"":data.getAddress());
            relationData.setAge(data.getAge());
            relationData.setCertificate(data.getCertificate() == null?"":data.getCertificate());
            relationData.setCertificateType(data.getCertificateType());
            relationData.setGender(data.getGender() == null?"":data.getGender());
            relationData.setHeadPortrait(data.getHeadPortrait() == null?"":data.getHeadPortrait());
            relationData.setId(data.getId());
            relationData.setMobile(data.getMobile() == null?"":data.getMobile());
            relationData.setName(data.getName() == null?"":data.getName());
            DataCleanManager.clearAllCache(getContext());
            GlideCacheUtil.getInstance().clearImageDiskCache(getActivity());

            value.add(""+relationData.getHeadPortrait());
            value.add(""+relationData.getName());
            if (relationData.getGender().equals("1"))
                value.add("男");
            else
                value.add("女");

            if (relationData.getCertificateType() == 1){
                certype = "身份证";
            }else if (relationData.getCertificateType() == 2){
                certype = "护照";
            }else {
                certype = "其他";
            }
            value.add(""+relationData.getAge());
            value.add(""+certype);
            value.add(""+relationData.getCertificate());
            value.add(""+relationData.getMobile());
            value.add(""+relationData.getAddress());
            adapter.setValue(value);
            adapter.notifyDataSetChanged();
            EventBus.getDefault().post(new EventUpMyRelationDataHeadUI(), "event_updata_realtion_head_ui_info");
        }
    }

    @Override
    public void showRelationDetailsFail(String errorMsg) {
        dialog.dismiss();
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbinder is assigned in bindView, so it must have run before the fragment is destroyed.
        unbinder.unbind();
    }

}
