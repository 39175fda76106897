package com.ixnevan.games;

import com.ixnevan.account.BaseActivity;

/** The base of the game table screens; the connection gives them a shorter socket timeout. */
public abstract class GameActivity extends BaseActivity {
}
