/*
 * Response model that adds an account id to the base response and appends it to the base class's
 * string form.
 */
package com.zenrivio.verizon.models;

public class AccountInfoResponse extends AbstractBaseResponse
{
    private String accountId;

    public void setAccountId(String accountId)
    {
        this.accountId = accountId;
    }

    public String getAccountId()
    {
        return this.accountId;
    }

    @Override
    public String toString()
    {
        return super.toString() + ", Ebiz account id: " + accountId;
    }
}
