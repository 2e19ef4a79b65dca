package com.telrilin.radarresolver;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * Radar Resolver Application
 *
 **/
@SpringBootApplication
public class RadarResolverApplication {

	public static void main(String[] args) {

		SpringApplication.run(RadarResolverApplication.class, args);
	}

}
