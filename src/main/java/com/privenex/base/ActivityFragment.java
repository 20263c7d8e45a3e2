package com.privenex.base;

import android.app.Fragment;

public class ActivityFragment extends Fragment
{
}
