/*
 * Registers a REST controller bean that maps no handlers.
 */
package dravedor.os.web;

import org.springframework.web.bind.annotation.RestController;

@RestController
public class GOTController {
}
