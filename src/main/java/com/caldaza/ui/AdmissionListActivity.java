/*
 * Lets the user pick an entrance year from a list of the current year and the nine years before
 * it. The choice is written into the UniversityInfo the caller passed in and returned as the
 * activity result. The caller must supply that object under "bundle_key_register_option", and the
 * updated object comes back under "registration_university" with RESULT_OK.
 */
package com.caldaza.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.databinding.DataBindingUtil;

import app.ui.binding.AdmissionListBinding;
import app.login.UniversityInfo;
import app.ui.base.BaseActivity;

import com.caldaza.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 入学年を選択する画面
 */
@Deprecated
public class AdmissionListActivity extends BaseActivity {

    public AdmissionListBinding binding;
    public ArrayAdapter<String> adapter;
    public UniversityInfo registerOption;

    @SuppressLint("Recycle")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_admission_list);

        // toolbar
        binding.toolbarInclude.titleText.setText(getString(R.string.title_admission));
        binding.toolbarInclude.backButton.setOnClickListener(v -> finish());

        Intent intent = getIntent();
        // The item click handler writes into this object, so the caller has to provide it or the
        // click dereferences null.
        registerOption = intent.getParcelableExtra("bundle_key_register_option");

        binding.admissionList.setOnItemClickListener((parent, view, position, id) -> {
            // 入学した年をセットして前の画面に返す
            ListView listView = (ListView) parent;
            // Each row's item is the year string added by the loop below, so the selection is
            // stored as text.
            registerOption.admission = (String) listView.getItemAtPosition(position);
            Intent intent1 = new Intent();
            intent1.putExtra("registration_university", registerOption);

            setResult(RESULT_OK, intent1);
            finish();
        });

        Date date = new Date();
        // 必ずyyyyの小文字を使用すること（他文字では取得不可）
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
        // The year comes from the device clock and default time zone. If it yields Y, the list
        // holds Y, Y-1, … down to Y-9.
        int yyyy = Integer.parseInt(sdf.format(date));

        adapter = new ArrayAdapter<>(AdmissionListActivity.this, R.layout.listrow_admission);
        // Ten iterations give exactly ten rows, newest year first.
        for (int i = 0; i < 10; i++) {
            adapter.add(String.valueOf(yyyy - i));
        }
        binding.admissionList.setAdapter(adapter);
    }
}
