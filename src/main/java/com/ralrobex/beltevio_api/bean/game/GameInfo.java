package com.ralrobex.beltevio_api.bean.game;

public class GameInfo {
    public String name;
    public String url;
}
