package com.symevel.smart.database.table;

import lombok.Getter;
import lombok.Setter;

/** The signed-in user as /user/login returns it; stored in table USER. */
@Getter
@Setter
public class User {

    /** Local key; the cloud never sends it. */
    private Long id;
    private String userId;
    private String token;
    private String phone;
    private String nickName;
    private String userName;
    private String imageUrl;
    private String password;
    private String status;
    /** When the account was cancelled (status "2"), a timestamp as text. */
    private String cancelTime;
}
