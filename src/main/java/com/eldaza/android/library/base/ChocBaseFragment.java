package com.eldaza.android.library.base;

import android.support.v4.app.Fragment;

/**
 * The base android Fragment.
 * Implement something repeatable.
 * 
 * 
 */
public class ChocBaseFragment extends Fragment
{

}
