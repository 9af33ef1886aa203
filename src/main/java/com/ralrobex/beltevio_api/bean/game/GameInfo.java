package com.ralrobex.beltevio_api.bean.game;

/**
 * A game of a game task; the app reads none of its fields yet.
 */
public class GameInfo {
}
