/*
 * Event subtype of BaseModel built from a user account and holding no fields.
 */
package app.data.profile;

import app.data.BaseModel;

import com.peltavel.paksazan.customer.data.profile.UserAccountJM;

public class LoginEvent extends BaseModel {

    public LoginEvent(UserAccountJM account) {
    }
}
