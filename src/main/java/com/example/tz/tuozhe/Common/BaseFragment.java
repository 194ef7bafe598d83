package com.example.tz.tuozhe.Common;

import android.support.v4.app.Fragment;

/**
 * Base of the Home fragments.
 */
public class BaseFragment extends Fragment {
}
