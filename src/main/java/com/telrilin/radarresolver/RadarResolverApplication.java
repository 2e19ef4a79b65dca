/*
 * Starts Spring Boot and, as a command-line runner, treats each argument as a radar file path,
 * reads it and prints the coordinates of every point it yields, one pair per line; with no
 * arguments nothing is printed.
 */
package com.telrilin.radarresolver;

import com.telrilin.radarresolver.weather.resolver.RadarReader;
import org.springframework.boot.CommandLineRunner;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

import java.util.List;

/**
 * Radar Resolver Application
 *
 **/
@SpringBootApplication
public class RadarResolverApplication implements CommandLineRunner {

	public static void main(String[] args) {

		SpringApplication.run(RadarResolverApplication.class, args);
	}

	/**
	 * 读取命令行给出的每个雷达文件, 逐行打印第一层各库的 "经度,纬度"
	 *
	 * @param args 雷达文件路径
	 */
	@Override
	public void run(String... args) throws Exception {
		// Files are handled one after another, so an exception from one file stops the rest.
		for (String filepath : args) {
			// Each path gets its own reader instance.
			RadarReader radarReader = new RadarReader();
			radarReader.read(filepath);
			for (List<double[]> radial : radarReader.getCoordinate()) {
				for (double[] point : radial) {
					// Only the first two values of each point are printed.
					System.out.println(point[0] + "," + point[1]);
				}
			}
		}
	}

}
