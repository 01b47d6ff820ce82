/*
 * Takes the user through two permission steps, storage and then contacts, and moves on to
 * permsissionActivitynoti when both are held. The field position holds the current step and only
 * moves from 1 to 2. Each button tap either advances at once, when the permission is already held
 * or the API level is below 23, or shows the system request. onRequestPermissionsResult then
 * advances on a grant. onCreate skips the whole screen if both READ_EXTERNAL_STORAGE and
 * READ_CONTACTS are already granted.
 */
package com.telrelio.hide.unseen.whatsdeleted.statussaver.free.sample.Activities_Hidden;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.telrelio.hide.unseen.whatsdeleted.statussaver.free.R;

import static android.Manifest.permission.READ_CONTACTS;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

public class otherPermsissionacti  extends AppCompatActivity implements View.OnClickListener{
    ImageView mainImage;
    Button btn_givePermission;
    TextView tvPermissionsDescription;
    /**
     * 1 means the storage step and 2 means the contacts step. Both onClick and
     * onRequestPermissionsResult branch on it.
     */
    int position=1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.otherpermsiionact);
        mainImage=findViewById(R.id.mainImage);
        btn_givePermission=findViewById(R.id.btn_givePermission);
        btn_givePermission.setOnClickListener(this);
        tvPermissionsDescription=findViewById(R.id.tv_permission);
        int permissionCheckStorage = ContextCompat.checkSelfPermission(getApplicationContext(),
                READ_EXTERNAL_STORAGE);
        int permissionCheckContacts= ContextCompat.checkSelfPermission(getApplicationContext(),
                READ_CONTACTS);
        // If either permission is missing, the screen stays and the walk starts at the storage
        // step.
        if ((permissionCheckStorage == PackageManager.PERMISSION_GRANTED)&&(permissionCheckContacts==PackageManager.PERMISSION_GRANTED)) {
            Intent intent_permission= new Intent(otherPermsissionacti.this,permsissionActivitynoti.class);
            startActivity(intent_permission);
            // finish removes this screen, so a back press from the next screen does not return
            // here.
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        int id=view.getId();
        switch (id){

            case R.id.btn_givePermission:
                switch (position){
                    case 1:
                        // A false result means a system request is showing, and
                        // onRequestPermissionsResult will handle the step once the user answers.
                        if (callStoragePermission()){
                            mainImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_contact_phone_black_24dp));
                            position=2;

                            tvPermissionsDescription.setText("  Contact permission is needed to access the \n contacts of your phone to show list of contacts \n  in app.This app does not read/save your contact \n anywhere.Using this permission we only make a list \n of your  contacts in application. We are not \n saving or uploading your contacts anywhere. \n Please allow contact permission by click \n below button. ");
                        }


                        break;
                    case 2:
                        if (callContactPermission()){

                            Intent intent_permission= new Intent(otherPermsissionacti.this,permsissionActivitynoti.class);
                            startActivity(intent_permission);
                            finish();

                        }

                        break;
                }
        }
    }
    /**
     * On API 23 and above, it requests read and write storage with request code 1 when read is not
     * granted, and returns false. Otherwise it returns true, since below API 23 permissions are
     * granted at install.
     */
    protected boolean callStoragePermission() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(getApplicationContext(),
                    READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                // Only the read permission is checked, but write is requested together with it.
                requestPermissions(new String[]{READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE},
                        1);
                return false;
            }
            return true;
        } else {
            return true;
        }
    }
    /**
     * Same pattern as callStoragePermission, for READ_CONTACTS with request code 4.
     */
    protected boolean callContactPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(getApplicationContext(),
                    READ_CONTACTS)
                    != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{READ_CONTACTS},
                        4);
                return false;
            }
            return true;
        } else {
            return true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The branch follows position, not requestCode, so the result is applied to the current
        // step. Only grantResults[0] is checked, which for the storage request is
        // READ_EXTERNAL_STORAGE.
        switch (position) {
            case 1:
                // An empty grantResults, such as from a cancelled request, counts as a denial. The
                // toast is shown and position stays the same, so the next tap asks again.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    mainImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_contact_phone_black_24dp));
                    position=2;

                    tvPermissionsDescription.setText("  Contact permission is needed to access the \n  contacts of your phone to show list of contacts \n  in app.This app does not read/save your contact \n anywhere.Using this permission we only make a list of your \n contacts in application. We are not saving or uploading your \n contacts anywhere. Please allow contact permission by click \n below button.");
                } else {
                    Toast.makeText(this, "permission is needed.", Toast.LENGTH_SHORT).show();
                }
                return;
            case 2:
                // A contacts grant leads to the same move to permsissionActivitynoti as in
                // onClick.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    Intent intent_permission= new Intent(otherPermsissionacti.this,permsissionActivitynoti.class);
                    startActivity(intent_permission);
                    finish();

                } else {
                    Toast.makeText(this, "permission is needed.", Toast.LENGTH_SHORT).show();
                }
                return;
        }
    }
}
