/*
 * Runs one idiom-chain level at a time. The level, its first idiom and its rows of idioms arrive
 * as intent extras. Each round shows an upper idiom above a lower one, with one character of the
 * lower idiom hidden behind an input box. Typing into that box triggers checkAnswer, which counts
 * correct answers: the first correct answer opens a second stage, where the solved row's first
 * idiom becomes the upper one and a follow-up from the same row is the lower one, and the second
 * correct answer completes the level. Shared fields (currentContent, currentPosition,
 * nextQuestionPositon, charPosition, currentAnswer) tie these steps together, and each screen
 * change begins with resetUI so only the controls for the current state stay visible. Completed
 * levels advance through the LevelData tables, and the highest level reached is saved in
 * preferences.
 */
package com.dalribex.chuangguan.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalribex.chuangguan.R;
import com.dalribex.chuangguan.base.MyApplication;
import com.dalribex.chuangguan.base.MyBaseActivity;
import com.dalribex.chuangguan.bean.LevelData;
import com.dalribex.chuangguan.util.PreferencesUtils;

import java.util.Random;

import dalribex.librarybaiduad.AdUtil;

/**
 * Description:闯关游戏内容页
 */
public class ChuangguanContentActivity extends MyBaseActivity {

    private Context mContext;

    private TextView textLevel,changeGroup2,nextQuestion,lookAnswer,changeGroup3,nextLevel,tv_huanyizu,tv_huanyizu_2;
    /**
     * Sized from the static ID array, which is set before any instance field, so it holds one box
     * per hideable character slot (three).
     */
    private EditText[] mEditText = new EditText[ID.length];
    private RelativeLayout relative_bottom;

    private TextView s1,s2,s3,s4,t1,t2,t3,t4;
    /**
     * Input boxes for the second, third and fourth characters; index charPosition-1 selects the
     * box over the hidden character.
     */
    private static final int[] ID = {R.id.edit2,R.id.edit3,R.id.edit4};
    /**
     * Correct answers in the current level: 0 in the first stage, 1 in the second, 2 once the
     * level is done.
     */
    private int answerCount;
    /**
     * Row of currentContent used in this level, 0..3; its column 0 is the first-stage lower idiom.
     */
    private int currentPosition;
    /**
     * Column 1..4 of the current row, used as the second-stage lower idiom.
     */
    private int nextQuestionPositon;
    /**
     * Index 1..3 of the hidden character; it is never 0 because it is always drawn as
     * nextInt(3)+1.
     */
    private int charPosition;
    private int currentLevel;
    private int recordLevel;
    private int length;
    private String currentAnswer;
    private String currentUpIdiom;
    private String currentDownIdiom;
    private String[][] currentContent;
    private InputMethodManager imm;

    /**
     * Maps each button id to one screen step; the input boxes also use this listener.
     */
    private View.OnClickListener mOnClickListener= new View.OnClickListener() {
        public void onClick(View view) {
            if(view.getId() == R.id.tv_huanyizu){
                huanyizuUI();
            }
            if(view.getId() == R.id.changeGroup2){
                afterHuanyizuUI();
            }
            if(view.getId() == R.id.nextQuestion){
                nextQuestion();
            }
            if(view.getId() == R.id.lookAnswer){
                lookAnswer();
            }
            if(view.getId() == R.id.nextLevel){
                nextLevel();
            }
            if(view.getId() == R.id.tv_huanyizu_2){
                huanyizuUI2();
            }
            if(view.getId() == R.id.changeGroup3){
                afterHuanyizuUI2();
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chuangguan_content);

        mContext = this;
        initData();
        initView();
        showFirstIdiom();

        AdUtil.initBanner(this,R.id.linearId,"2591416");
    }

    private void initData() {
        answerCount = 0;
        recordLevel = PreferencesUtils.getInt(mContext, "recordLevel", 1);
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // currentPosition falls in 0..3 and charPosition in 1..3, so the intent must carry at
        // least four rows, and each idiom must have at least four characters.
        currentPosition = new Random().nextInt(4);
        charPosition = new Random().nextInt(3)+1;
        currentUpIdiom = getIntent().getStringExtra("title");
        currentLevel = getIntent().getIntExtra("level",1);
        length = getIntent().getIntExtra("length",0);

        // Rows arrive as separate string-array extras keyed "0", "1", … up to length-1. With the
        // default length of 0 no row exists, and indexing row currentPosition throws
        // ArrayIndexOutOfBoundsException.
        currentContent = new String[length][];
        for(int i=0;i<length;i++){
            currentContent[i] = getIntent().getStringArrayExtra( String.valueOf(i));
        }
        currentDownIdiom = currentContent[currentPosition][0];
        // The answer is the single hidden character; for example, charPosition 2 takes the third
        // character of the lower idiom.
        currentAnswer = String.valueOf(currentDownIdiom.charAt(charPosition));
    }

    private void initView() {
        textLevel = findViewById(R.id.textLevel);
        tv_huanyizu = findViewById(R.id.tv_huanyizu);
        tv_huanyizu_2 = findViewById(R.id.tv_huanyizu_2);
        relative_bottom = findViewById(R.id.relative_dadui);
        lookAnswer = findViewById(R.id.lookAnswer);
        nextQuestion = findViewById(R.id.nextQuestion);
        changeGroup2 = findViewById(R.id.changeGroup2);
        changeGroup3 = findViewById(R.id.changeGroup3);
        nextLevel = findViewById(R.id.nextLevel);
        tv_huanyizu.setOnClickListener(mOnClickListener);
        tv_huanyizu_2.setOnClickListener(mOnClickListener);
        lookAnswer.setOnClickListener(mOnClickListener);
        nextQuestion.setOnClickListener(mOnClickListener);
        changeGroup2.setOnClickListener(mOnClickListener);
        nextLevel.setOnClickListener(mOnClickListener);
        changeGroup3.setOnClickListener(mOnClickListener);

        t1 = findViewById(R.id.t1);
        t2 = findViewById(R.id.t2);
        t3 = findViewById(R.id.t3);
        t4 = findViewById(R.id.t4);

        s1 = findViewById(R.id.s1);
        s2 = findViewById(R.id.s2);
        s3 = findViewById(R.id.s3);
        s4 = findViewById(R.id.s4);
        for(int i=0;i<ID.length;i++){
            mEditText[i] = findViewById(ID[i]);
            mEditText[i].addTextChangedListener(mTextWatcher);
            mEditText[i].setOnClickListener(mOnClickListener);
        }
    }

    private void showFirstIdiom() {
        resetUI(true);
        setData(currentUpIdiom, currentDownIdiom);
        tv_huanyizu.setVisibility(View.VISIBLE);
        // Only the box over the hidden character is shown, since resetUI hid all three.
        mEditText[charPosition-1].setVisibility(View.VISIBLE);
        setLevelText(currentLevel);
    }

    /**
     * Fills the four upper and four lower character cells; both strings need at least four
     * characters, and any beyond the fourth are not shown.
     */
    private void setData(String currentUpIdiom, String downText) {
        t1.setText(String.valueOf(currentUpIdiom.charAt(0)));
        t2.setText(String.valueOf(currentUpIdiom.charAt(1)));
        t3.setText(String.valueOf(currentUpIdiom.charAt(2)));
        t4.setText(String.valueOf(currentUpIdiom.charAt(3)));

        s1.setText(String.valueOf(downText.charAt(0)));
        s2.setText(String.valueOf(downText.charAt(1)));
        s3.setText(String.valueOf(downText.charAt(2)));
        s4.setText(String.valueOf(downText.charAt(3)));
    }

    /**
     * Passing false keeps the wrong entry so dacuoUI can show it in red. Clearing text fires the
     * text watcher with an empty string, which checkAnswer ignores.
     */
    private void resetUI(boolean clearText) {
        for(EditText iv:mEditText){
            iv.setTextColor(Color.BLACK);
            iv.setVisibility(View.GONE);
            if(clearText){
                iv.setText("");
            }
        }
        nextQuestion.setVisibility(View.GONE);
        lookAnswer.setVisibility(View.GONE);
        changeGroup2.setVisibility(View.GONE);
        changeGroup3.setVisibility(View.GONE);
        nextLevel.setVisibility(View.GONE);
        tv_huanyizu.setVisibility(View.GONE);
        tv_huanyizu_2.setVisibility(View.GONE);
        relative_bottom.setBackgroundResource(R.mipmap.transparent1);
    }

    /**
     * Steps the first-stage row 0→1→2→3→1, so once the group has been swapped, row 0 is not
     * reached again.
     */
    public void changePosition(){
        if(currentPosition == 0){
              currentPosition = 1;
        } else if(currentPosition == 1){
               currentPosition = 2;
        }else if(currentPosition == 2 ){
               currentPosition = 3;
        }else if(currentPosition == 3){
               currentPosition = 1;
        }
    }

    /**
     * Steps the second-stage column 1→2→3→4→1 through the follow-up idioms of the current row.
     */
    public void changePosition2(){
        if(nextQuestionPositon == 1){
            nextQuestionPositon = 2;
        } else if(nextQuestionPositon == 2){
            nextQuestionPositon = 3;
        }else if(nextQuestionPositon == 3 ){
            nextQuestionPositon = 4;
        }else if(nextQuestionPositon == 4){
            nextQuestionPositon = 1;
        }
    }

    private TextWatcher mTextWatcher = new TextWatcher() {
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        // Runs after every edit, including the setText calls this class makes itself.
        public void afterTextChanged(Editable editable) {
            checkAnswer(editable);
        }
    };

    private void checkAnswer(Editable editable) {
        String str = editable.toString();
        // contains tests whether the whole entry is a substring of this list, so a single listed
        // character such as "a" is rejected. The box is then cleared, which re-enters this method
        // with empty text.
        String sp = "1234567890abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ/\\:*?<-=()>|\"\n\t";
        // Empty text comes from clearing a box, so it is skipped rather than counted as a wrong
        // answer.
        if(!TextUtils.isEmpty(str)){
            if(sp.contains(str)){
                Toast.makeText(getApplicationContext(), "输入不合法！",Toast.LENGTH_SHORT).show();
                mEditText[charPosition-1].setText("");
            }else if(str.equals(currentAnswer)){
               answerCount++;
                // The first correct answer leads to stage two and the second finishes the level;
                // answerCount is reset only in nextLevel.
                if(answerCount == 1){
                    daduiUI();
                }else if(answerCount == 2){
                    succeed();
                }
            }else{
                dacuoUI();
            }
            //隐藏键盘
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * Shows the correct-answer background and the button into the second stage.
     */
    private void daduiUI(){
        resetUI(true);
        relative_bottom.setBackgroundResource(R.mipmap.dadui_bg);
        nextQuestion.setVisibility(View.VISIBLE);
    }

    /**
     * Keeps the wrong character visible in red and offers looking up the answer or swapping the
     * group.
     */
    private void dacuoUI(){
        resetUI(false);
        relative_bottom.setBackgroundResource(R.mipmap.dacuo_bg);
        lookAnswer.setVisibility(View.VISIBLE);
        // After the first stage is passed, the swap must keep the chain of the second stage.
        if(answerCount == 1){
            changeGroup3.setVisibility(View.VISIBLE);
        }else{
            changeGroup2.setVisibility(View.VISIBLE);
        }
        mEditText[charPosition-1].setVisibility(View.VISIBLE);
        mEditText[charPosition-1].setTextColor(Color.parseColor("#e94e60"));
    }

    /**
     * Swaps the first-stage lower idiom for the next row and hides a newly chosen character, while
     * the upper idiom stays.
     */
    private void huanyizuUI(){
       resetUI(true);
       changePosition();
       charPosition = new Random().nextInt(3)+1;
       currentDownIdiom = currentContent[currentPosition][0];
       setData(currentUpIdiom, currentDownIdiom);
       tv_huanyizu.setVisibility(View.VISIBLE);
       mEditText[charPosition-1].setVisibility(View.VISIBLE);
       currentAnswer = String.valueOf(currentDownIdiom.charAt(charPosition));
    }

    /**
     * Swap reached from the wrong-answer screen; it keeps that screen's background and buttons in
     * place of the plain swap button.
     */
    private void afterHuanyizuUI(){
        huanyizuUI();
        relative_bottom.setBackgroundResource(R.mipmap.dacuo_bg);
        tv_huanyizu.setVisibility(View.GONE);
        lookAnswer.setVisibility(View.VISIBLE);
        changeGroup2.setVisibility(View.VISIBLE);
    }

    /**
     * Shows currentAnswer in a dialog. Tapping the text closes it, and closing clears the box so
     * the player types the answer in.
     */
    private void lookAnswer(){
        final AlertDialog dialog = new AlertDialog.Builder(mContext).create();
        final TextView textView = new TextView(mContext);
        textView.setBackgroundResource(R.mipmap.answer_bg);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(30f);
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        textView.setTextColor(Color.BLACK);
        textView.setText(currentAnswer);
        // Replaces the bold typeface set above with the application font.
        textView.setTypeface(MyApplication.sTypeface);
        textView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
        dialog.getWindow().setGravity(Gravity.CENTER);
        // The window content is set after show(), so the single text view takes the place of the
        // dialog's own layout.
        dialog.getWindow().setContentView(textView);
        dialog.getWindow().setBackgroundDrawableResource(R.mipmap.transparent1);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public void onDismiss(DialogInterface dialogInterface) {
               mEditText[charPosition-1].setText("");
            }
        });
    }

    /**
     * However the final dialog is dismissed, this listener also closes the activity.
     */
    private DialogInterface.OnDismissListener mOnDismissListener = new DialogInterface.OnDismissListener() {
        public void onDismiss(DialogInterface dialogInterface) {
            dialogInterface.dismiss();
            finish();
        }
    };

    /**
     * Shown once the tenth level is passed.
     */
    private void finishLevel(){
        final AlertDialog dialog = new AlertDialog.Builder(mContext).create();
        final TextView textView = new TextView(mContext);
        textView.setBackgroundResource(R.mipmap.xiayiti);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(26f);
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        textView.setTextColor(Color.BLACK);
        textView.setText("恭喜通过所以关卡");
        textView.setTypeface(MyApplication.sTypeface);
        textView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
                finish();
            }
        });
        dialog.setOnDismissListener(mOnDismissListener);
        dialog.show();
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setContentView(textView);
        dialog.getWindow().setBackgroundDrawableResource(R.mipmap.transparent1);
    }

    /**
     * Second stage: the idiom just solved (column 0 of the current row) moves to the upper line,
     * and a random follow-up from columns 1..4 becomes the lower one, so each row needs at least
     * five entries.
     */
    private void nextQuestion(){
        resetUI(true);
        nextQuestionPositon = new Random().nextInt(4)+1;
        charPosition = new Random().nextInt(3)+1;
        currentUpIdiom = currentContent[currentPosition][0];
        currentDownIdiom = currentContent[currentPosition][nextQuestionPositon];
        currentAnswer = String.valueOf(currentDownIdiom.charAt(charPosition));
        setData(currentUpIdiom, currentDownIdiom);
        tv_huanyizu_2.setVisibility(View.VISIBLE);
        mEditText[charPosition-1].setVisibility(View.VISIBLE);
        currentAnswer = String.valueOf(currentDownIdiom.charAt(charPosition));
    }

    /**
     * Like huanyizuUI, but steps through the row's follow-up columns and keeps the stage-two upper
     * idiom.
     */
    private void huanyizuUI2(){
        resetUI(true);
        changePosition2();
        charPosition = new Random().nextInt(3)+1;
        currentDownIdiom = currentContent[currentPosition][nextQuestionPositon];
        setData(currentUpIdiom, currentDownIdiom);
        tv_huanyizu_2.setVisibility(View.VISIBLE);
        mEditText[charPosition-1].setVisibility(View.VISIBLE);
        currentAnswer = String.valueOf(currentDownIdiom.charAt(charPosition));
    }

    private void afterHuanyizuUI2(){
        huanyizuUI2();
        relative_bottom.setBackgroundResource(R.mipmap.dacuo_bg);
        tv_huanyizu_2.setVisibility(View.GONE);
        lookAnswer.setVisibility(View.VISIBLE);
        changeGroup3.setVisibility(View.VISIBLE);
    }

    /**
     * At level 10 the closing dialog also appears, and dismissing it finishes the activity.
     */
    private void succeed(){
        resetUI(true);
        relative_bottom.setBackgroundResource(R.mipmap.chenggong_bg);
        nextLevel.setVisibility(View.VISIBLE);
        Toast.makeText(getApplicationContext(), "恭喜闯关成功！",Toast.LENGTH_SHORT).show();
        if(currentLevel == 10){
            finishLevel();
        }
    }

    /**
     * Moves to the next level's LevelData table and saves that level as the new record when it
     * passes the stored one. For example, with a record of 3, completing level 3 stores 4, while
     * completing level 1 leaves the record at 3.
     */
    private void nextLevel(){
        resetUI(true);
        answerCount = 0;
        recordLevel = PreferencesUtils.getInt(mContext, "recordLevel", 1);
        currentLevel++;
        if(currentLevel > recordLevel){
            PreferencesUtils.putInt(mContext,"recordLevel",currentLevel);
        }
        currentPosition = new Random().nextInt(4);
        charPosition = new Random().nextInt(3)+1;
        // For a level outside 2..10, the default branch keeps the previous upper idiom and content
        // table.
        switch (currentLevel){
            case 2:
                currentUpIdiom = "一心一意";
                currentLevel = 2;
                currentContent = LevelData.content2;
                break;
            case 3:
                currentUpIdiom = "狐假虎威";
                currentLevel = 3;
                currentContent = LevelData.content3;
                break;
            case 4:
                currentUpIdiom = "入木三分";
                currentLevel = 4;
                currentContent = LevelData.content4;
                break;
            case 5:
                currentUpIdiom = "众所周知";
                currentLevel = 5;
                currentContent = LevelData.content5;
                break;
            case 6:
                currentUpIdiom = "济济之才";
                currentLevel = 6;
                currentContent = LevelData.content6;
                break;
            case 7:
                currentUpIdiom = "疾风暴雨";
                currentLevel = 7;
                currentContent = LevelData.content7;
                break;
            case 8:
                currentUpIdiom = "深入浅出";
                currentLevel = 8;
                currentContent = LevelData.content8;
                break;
            case 9:
                currentUpIdiom = "人面桃花";
                currentLevel = 9;
                currentContent = LevelData.content9;
                break;
            case 10:
                currentUpIdiom = "闲花野草";
                currentLevel = 10;
                currentContent = LevelData.content10;
                break;
            default:
                break;
        }
        setLevelText(currentLevel);
        // The new level starts in stage one with a random row and hidden character, as
        // showFirstIdiom does.
        currentDownIdiom = currentContent[currentPosition][0];
        currentAnswer = String.valueOf(currentDownIdiom.charAt(charPosition));
        setData(currentUpIdiom, currentDownIdiom);
        tv_huanyizu.setVisibility(View.VISIBLE);
        mEditText[charPosition-1].setVisibility(View.VISIBLE);
    }

    /**
     * Levels outside 1..10 leave the label unchanged.
     */
    private void setLevelText(int level) {
        switch (level){
            case 1:
                textLevel.setText("第一关");
                break;
            case 2:
                textLevel.setText("第二关");
                break;
            case 3:
                textLevel.setText("第三关");
                break;
            case 4:
                textLevel.setText("第四关");
                break;
            case 5:
                textLevel.setText("第五关");
                break;
            case 6:
                textLevel.setText("第六关");
                break;
            case 7:
                textLevel.setText("第七关");
                break;
            case 8:
                textLevel.setText("第八关");
                break;
            case 9:
                textLevel.setText("第九关");
                break;
            case 10:
                textLevel.setText("第十关");
                break;
        }
    }

    public void onClick1(View view) {
        finish();
    }

    /**
     * Opens the main screen with a slide transition and closes this one; overridePendingTransition
     * follows startActivity so the animation applies to that start.
     */
    public void onClick2(View view) {
        startActivity(new Intent(mContext,MainActivity.class));
        //设置activity的转场动画
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        finish();
    }

}
