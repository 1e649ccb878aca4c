package com.telvora.sdk.module.model;

import com.telvora.sdk.config.KSXGConfig;
import com.telvora.sdk.module.bean.QueryOrderStatusReq;
import com.telvora.sdk.module.bean.QueryOrderStatusRsp;
import com.telvora.sdk.network.PassportApi;

import io.reactivex.rxjava3.core.Observable;

/**
 * Calls to the aggregation (XG) server at its configured address: the status of an XG order.
 */
public class XGService {

	public Observable<QueryOrderStatusRsp> queryOrder(QueryOrderStatusReq req) {
		KSXGConfig config = KSXGConfig.getInstance();
		return PassportApi.post(config.getXgAuthUrl() + "/order/query", req, QueryOrderStatusRsp.class, config.getXgAppId());
	}
}
