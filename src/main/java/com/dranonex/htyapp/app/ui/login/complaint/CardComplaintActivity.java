/*
 * Collects a name, phone number, certificate number, certificate type and a front and back photo,
 * then hands them to CardComplaintPresenter for upload. Each photo comes from the gallery or the
 * camera, passes through the system crop activity, and returns in onActivityResult as a bitmap
 * that is written as a JPEG into a timestamped folder under the public Pictures directory. The
 * type field records which side the pending pick is for, and imageStorageDir records the folder.
 * Both must stay set from modUpImage until the crop result arrives. On success the presenter's
 * callback opens CardComplaintShowActivity; on failure the server or network message is shown as a
 * toast.
 */
package com.dranonex.htyapp.app.ui.login.complaint;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.dranonex.htyapp.R;
import com.dranonex.htyapp.app.App;
import com.dranonex.htyapp.app.base.BaseActivity;
import com.dranonex.htyapp.app.net.ApiConstants;
import com.dranonex.htyapp.app.net.ApiService;
import com.dranonex.htyapp.app.net.RetrofitHelper;
import com.dranonex.htyapp.app.views.dialog.LodingDialog;
import com.dranonex.htyapp.utils.ActionSheetDialog;
import com.dranonex.htyapp.utils.MyDataUtils;
import com.dranonex.htyapp.utils.T;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class CardComplaintActivity extends BaseActivity<CardComplaintPresenter> implements CardComplaintContract.mView {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private static final String TAG = "CardComplaintActivity";
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.tv_cardType)
    TextView tv_cardType;
    @BindView(R.id.et_cardNum)
    EditText et_cardNum;
    @BindView(R.id.image_up)
    RelativeLayout image_up;
    @BindView(R.id.tv_upload)
    TextView tv_upload;
    @BindView(R.id.iv_upimage)
    ImageView iv_upimage;
    @BindView(R.id.image_down)
    RelativeLayout image_down;
    @BindView(R.id.tv_upload_down)
    TextView tv_upload_down;
    @BindView(R.id.iv_downimage)
    ImageView iv_downimage;
    @BindView(R.id.commit)
    TextView commit;

    /**
     * Request codes that onActivityResult switches on: gallery pick, camera capture and crop, in
     * that order.
     */
    private static final int PHOTO_REQUEST = 1;
    private static final int CAMERA_REQUEST = 2;
    private static final int PHOTO_CLIP = 3;
    /**
     * A fresh folder is made by getPhoto or getCamera on every pick. The camera shot and the saved
     * crop both go into it, so it must still be set when the crop result arrives.
     */
    private File imageStorageDir;
    /**
     * Output target handed to the camera: a file Uri up to API 23, a FileProvider content Uri
     * after that.
     */
    private Uri imageUri;
    /**
     * Which photo the current pick fills: 1 for the front, 2 for the back. It is set by modUpImage
     * and read only in the PHOTO_CLIP result.
     */
    int type;
    /**
     * The saved front JPEG. It stays null until a type 1 crop is saved, and commit refuses to send
     * while it is null.
     */
    File upfilepath;
    File downfilepath;
    private LodingDialog dialog;
    /**
     * A single stream field that saveFile reuses on every call and closes in its finally block.
     */
    private BufferedOutputStream bos;

    /**
     * Created together with the activity so that attachView has a presenter to hook up.
     */
    private CardComplaintPresenter presenter = new CardComplaintPresenter();
    private ApiService apiService;
    /**
     * Read from the launching intent's "token" extra in initData and sent with the upload.
     */
    private String token = "";
    /**
     * "1" for resident identity card or "2" for passport, set by showCardType. An empty value
     * means no type has been chosen yet.
     */
    private String certificateType = "";

    @Override
    public int getContentLayout() {
        return R.layout.activity_card_complaint;
    }

    @Override
    protected void attachView() {
        if (presenter != null) {
            presenter.attachView(this);
        }
    }

    /**
     * Releases the presenter's view reference and the loading dialog that bindView created.
     */
    @Override
    protected void detachView() {
        if (presenter != null) {
            presenter.detachView();
        }
        dialog.setNull();
    }

    /**
     * Makes the toolbar the action bar, with a back arrow that finishes the screen. It sets dark
     * status-bar icons and builds the loading dialog that is shown while the form is submitting.
     */
    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            //设置返回键可用
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationIcon(R.mipmap.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mImmersionBar.statusBarDarkFont(true)
                .titleBar(toolbar)
                .init();


        dialog = new LodingDialog(this, "正在提交");

    }

    /**
     * Reads the token and builds the ApiService that commit passes to the presenter.
     */
    @Override
    public void initData() {
        token = getIntent().getStringExtra("token");
        apiService = RetrofitHelper
                .getInstance().getRetrofit().create(ApiService.class);


        // Turning off long-press and text selection keeps the copy and paste menu from opening on
        // the three text fields.
        et_name.setLongClickable(false);
        et_name.setTextIsSelectable(false);
        et_phone.setLongClickable(false);
        et_phone.setTextIsSelectable(false);
        et_cardNum.setLongClickable(false);
        et_cardNum.setTextIsSelectable(false);
    }

    /**
     * The four clickable views all route here through the view binding.
     */
    @OnClick({R.id.commit, R.id.image_up, R.id.image_down, R.id.tv_cardType})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Commit checks the fields in a fixed order and stops at the first gap with a toast:
            // name, phone, certificate number, type, front photo, back photo. Text is trimmed
            // before the check, so a field holding only spaces fails.
            case R.id.commit:
                // The empty if-branch means the check passed. Only the else-branch acts.
                if (et_name.getText() != null && !et_name.getText().toString().trim().equals("")) {

                } else {
                    T.showShort(this, "请填写姓名");
                    return;
                }
                if (et_phone.getText() != null && !et_phone.getText().toString().trim().equals("")) {

                } else {
                    T.showShort(this, "请填写手机号");
                    return;
                }
                if (et_cardNum.getText() != null && !et_cardNum.getText().toString().trim().equals("")) {

                } else {
                    T.showShort(this, "请填写证件号");
                    return;
                }
                if (certificateType != null && !certificateType.equals("")) {

                } else {
                    T.showShort(this, "请选择证件类型");
                    return;
                }

                // This is also null when saveFile failed for the front crop.
                if (upfilepath == null) {
                    T.showShort(this, "请上传正面照");
                    return;
                }

                if (downfilepath == null) {
                    T.showShort(this, "请上传反面照");
                    return;
                }
                // The dialog stays up until the presenter calls either showCardComplaintSuccess or
                // showCardComplaintFail.
                dialog.show();
                // The values are trimmed again here, so the server gets the same text that passed
                // the checks.
                presenter.putCardComplaint(apiService, ApiConstants.getCurrentLanguage(),
                        token, et_name.getText().toString().trim(), et_phone.getText().toString().trim(),
                        et_cardNum.getText().toString().trim(), certificateType, upfilepath, downfilepath);

                break;

            // The argument becomes the type field: 1 for the front box, 2 for the back box.
            case R.id.image_up:
                modUpImage(1);
                break;
            case R.id.image_down:
                modUpImage(2);
                break;
            case R.id.tv_cardType:
                showCardType();
                break;
        }

    }

    /**
     * The sheet can't be closed by the back key or an outside touch. Each item sets both the code
     * that is sent to the server and the label shown on tv_cardType.
     */
    private void showCardType() {
        new ActionSheetDialog(this).builder()
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .addSheetItem("居民身份证", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                certificateType = "1";
                                tv_cardType.setText("居民身份证");
                            }
                        })
                .addSheetItem("护照", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                certificateType = "2";
                                tv_cardType.setText("护照");

                            }
                        }).show();
    }


    /**
     * The type is stored before the sheet opens, because the crop result comes back much later and
     * needs it to decide which file and which box to fill.
     */
    private void modUpImage(int type) {
        this.type = type;
        new ActionSheetDialog(CardComplaintActivity.this).builder()
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .addSheetItem("图库", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                getPhoto();
                            }
                        })
                .addSheetItem("相机", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                getCamera();
                            }
                        }).show();
    }


    /**
     * A new timestamped folder is made even for a gallery pick, because the crop result is later
     * saved there as upicon.jpg or downicon.jpg. The pick comes back as PHOTO_REQUEST.
     */
    private void getPhoto() {
        imageStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), MyDataUtils.getCurTimeLong() + "");
        if (!imageStorageDir.exists()) {
            imageStorageDir.mkdirs();
        }

        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        photoPickerIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                "image/*");
        startActivityForResult(photoPickerIntent, PHOTO_REQUEST);
    }


    /**
     * The camera writes the full photo to icon.jpg in a new folder. The CAMERA_REQUEST branch
     * rebuilds that same path to find it.
     */
    private void getCamera() {
        //指定调用相机拍照后照片的储存路径
        Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        imageStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), MyDataUtils.getCurTimeLong() + "");
        if (!imageStorageDir.exists()) {
            imageStorageDir.mkdirs();
        }

        File file = new File(imageStorageDir + File.separator + "icon.jpg");
        // Android 7.0 and later reject plain file Uris passed to other apps, so only versions up
        // to M use Uri.fromFile.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            imageUri = Uri.fromFile(file);
        } else {
            //兼容android7.0 使用共享文件的形式
            imageUri = FileProvider.getUriForFile(this, "com.dranonex.htyapp.fileprovider", file);
        }

        takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(takePhotoIntent, CAMERA_REQUEST);
    }


    /**
     * The photo flow ends here. A gallery or camera result is passed to photoClip, and the crop
     * result (PHOTO_CLIP) brings back the bitmap that is saved and shown. The gallery and crop
     * branches only check that data is non-null; the camera branch checks RESULT_OK.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case PHOTO_CLIP:
                if (data != null) {
                    try {
                        Bundle extras = data.getExtras();
                        if (extras != null) {
                            Bitmap photo;
                            // When type is 1, the crop is saved as upicon.jpg and shown on
                            // image_up. When type is 2, it is saved as downicon.jpg and shown on
                            // image_down. Any other value saves nothing.
                            if (type == 1) {
                                photo = extras.getParcelable("data");

                                upfilepath = saveFile(photo, imageStorageDir + File.separator + "upicon.jpg");
                                // The cropped bitmap becomes the box's background. The placeholder
                                // text and icon are hidden so the photo shows through.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        BitmapDrawable drawable = new BitmapDrawable(getResources(), photo);
                                        image_up.setBackground(drawable);
                                        tv_upload.setVisibility(View.GONE);
                                        iv_upimage.setVisibility(View.GONE);
                                    }
                                });
                            } else if (type == 2) {

                                photo = extras.getParcelable("data");
                                downfilepath = saveFile(photo, imageStorageDir + File.separator + "downicon.jpg");
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        BitmapDrawable drawable = new BitmapDrawable(getResources(), photo);
                                        image_down.setBackground(drawable);
                                        tv_upload_down.setVisibility(View.GONE);
                                        iv_downimage.setVisibility(View.GONE);
                                    }
                                });
                            }
                        }
                    } catch (Exception e) {
                        T.showShort(App.mContext, "图片获取失败，请重试");

                    }
                }
                break;

            case CAMERA_REQUEST:
                if (resultCode == RESULT_OK) {
                    // The same path getCamera gave the camera. The crop is started only if the
                    // camera actually wrote the file.
                    File file = new File(imageStorageDir + File.separator + "icon.jpg");
                    if (file.exists()) {
                        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                            photoClip(Uri.fromFile(file));
                        } else {
                            photoClip(FileProvider.getUriForFile(this, "com.dranonex.htyapp.fileprovider", file));
                        }
                    }
                }
                break;
            case PHOTO_REQUEST:
                // data.getData() is the Uri of the picked image, which is passed straight to the
                // cropper.
                if (data != null) {
                    Uri uri = data.getData();
                    photoClip(uri);

                }
                break;
        }
    }


    /**
     * Compresses the bitmap to a JPEG at quality 100 and returns the file. It returns null if the
     * file can't be opened or written, and the stream is closed in every case. For example, a
     * 150x150 crop for the front becomes <folder>/upicon.jpg.
     */
    public File saveFile(Bitmap bm, String fileName) {
        File file = new File(fileName);
        try {
            bos = new BufferedOutputStream(new FileOutputStream(file));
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
        return file;
    }


    /**
     * Asks the system crop activity for a 1:1 crop scaled to 150x150. Because return-data is true,
     * the bitmap comes back in the result's "data" extra, which the PHOTO_CLIP branch reads.
     */
    private void photoClip(Uri uri) {
        // 调用系统中自带的图片剪裁
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // Lets the crop activity read a FileProvider Uri from the camera path.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);
        //true - 返回数据是bitmap
        //false - 数据是保存在原始 Uri中的，后面根据这个uri获取图片
        intent.putExtra("return-data", true);
        startActivityForResult(intent, PHOTO_CLIP);
    }

    /**
     * Hides the loading dialog and opens the progress screen.
     */
    @Override
    public void showCardComplaintSuccess() {
        dialog.dismiss();
        toshowComplaintActivity();
    }

    /**
     * 显示申诉进度
     */
    private void toshowComplaintActivity() {

        // The form screen stays on the back stack, since finish is not called here.
        Intent intent=new Intent(this, CardComplaintShowActivity.class);
        startActivity(intent);
    }

    /**
     * The presenter calls this from OkHttp's callback thread, so the toast is posted to the UI
     * thread. Prefixing "" turns a null message into the text "null" instead of throwing.
     */
    @Override
    public void showCardComplaintFail(String msg) {
        dialog.dismiss();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                T.showShortCenter(CardComplaintActivity.this, "" + msg);
            }
        });

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        finish();
    }
}
